/*
 * Request form holding only the user id as a decimal string, read once at construction.
 */
package com.brabelio.lib.api;

import java.util.HashMap;

class UserInfoParams extends HashMap{
	final UserInfoLoader owner;

	UserInfoParams(UserInfoLoader userinfoloader) {
		super();
		owner = userinfoloader; 
		put("id", String.valueOf(owner.userId));
	}
}
