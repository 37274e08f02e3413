/*
 * Category results parsed into typed Category beans, not JSON maps.
 */
package com.brabelio.lib.bean;

public class CategoryList extends BaseList<Category> {
}
