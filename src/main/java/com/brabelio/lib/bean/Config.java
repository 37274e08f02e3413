/*
 * One configuration entry from the server. Its fields match the app_config columns, except that
 * the table names the id config_id. Values are kept as text whatever config_type holds; LoaderTest
 * expects the first entry's config_value to be the string "90".
 */
package com.brabelio.lib.bean;

public class Config extends BaseBean {
	private int id;
	private String config_name;
	private String config_value;
	private String config_default_value;
	private int config_type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getConfig_name() {
		return config_name;
	}

	public void setConfig_name(String config_name) {
		this.config_name = config_name;
	}

	public String getConfig_value() {
		return config_value;
	}

	public void setConfig_value(String config_value) {
		this.config_value = config_value;
	}

	public void setConfig_default_value(String config_default_value) {
		this.config_default_value = config_default_value;
	}

	public int getConfig_type() {
		return config_type;
	}

	public void setConfig_type(int config_type) {
		this.config_type = config_type;
	}
}
