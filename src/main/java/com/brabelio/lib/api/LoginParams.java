/*
 * Login form fields: username and password, copied from the loader when the map is built.
 */
package com.brabelio.lib.api;

import java.util.HashMap;

class LoginParams extends HashMap{
	final LoginLoader owner;

	LoginParams(LoginLoader loginloader) {
		super();
		owner = loginloader;
		 
		put("username", owner.username);
		put("password", owner.password);
	}
}
