/*
 * Question-type results parsed into typed Qtype beans, not JSON maps.
 */
package com.brabelio.lib.bean;

public class QtypeList extends BaseList<Qtype> {
}
