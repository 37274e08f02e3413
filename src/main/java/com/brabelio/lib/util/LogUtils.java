/*
 * Writes debug-level log lines, all under the one tag "brabelio".
 */
package com.brabelio.lib.util;

import android.util.Log;

public class LogUtils {
	private static final String TAG = "brabelio";

	public static void log(String message) {
		Log.d(TAG, message);
	}
}
