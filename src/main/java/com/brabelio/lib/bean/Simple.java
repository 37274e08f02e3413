package com.brabelio.lib.bean;

/**
 * A plain answer from the server: its result code, or an error message.
 */
public class Simple extends BaseBean {
	private int code;

	@Override
	public String toString() {
		return String.valueOf(code);
	}
}
