/*
 * The user parsed from a login reply, id and username, which AppContext holds as the login.
 */
package com.brabelio.lib.bean;

public class UserInfo extends BaseBean {
	private int id;
	private String username;

	public int getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}
}
