package com.brabelio.lib.bean;

import java.io.Serializable;

/**
 * Base of every bean the loaders hand on; error_message is set when the server or the network
 * failed. Beans are cached, so they are Serializable.
 */
public class BaseBean implements Serializable {
	/**
	 * Null or blank means success; isSuccess looks at nothing else.
	 */
	private String error_message;

	public String getError_message() {
		return error_message;
	}

	public void setError_message(String error_message) {
		this.error_message = error_message;
	}
}
