package com.brabelio.lib.api;

/**
 * What every loader's listener is told besides its result.
 */
public interface BaseListener {
	/**
	 * A progress text, sent with code 0 before the work starts.
	 */
	void onLoading(String message);

	/**
	 * An error text, sent with code -1: the server's message or the loader's own.
	 */
	void onError(String message);
}
