/*
 * Request form for id login: the user id as a decimal string (42 becomes "42") and the password,
 * both read once when the map is built.
 */
package com.brabelio.lib.api;

import java.util.HashMap;

class IdLoginParams extends HashMap{
	final IdLoginLoader owner;

	IdLoginParams(IdLoginLoader idloginloader) {
		super();
		owner = idloginloader; 
		put("id", String.valueOf(owner.userId)); 
		put("password", owner.password);
	}
}
