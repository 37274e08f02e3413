/*
 * Configuration results parsed into typed Config beans, not JSON maps.
 */
package com.brabelio.lib.bean;

public class ConfigList extends BaseList<Config> {
}
