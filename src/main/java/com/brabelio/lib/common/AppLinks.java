package com.brabelio.lib.common;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AppLinks {

	/**
	 * URL-encodes a request field as UTF-8; null gives "".
	 */
	public static String encode(String value) {
		if (value == null)
			return "";
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this is never reached.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The app's download link, built from its package name.
	 */
	public static String getAppLink(Context context) {
		// Differs only by package name; nothing else is added.
		return "http://www.quizapp.example/download/" + context.getPackageName();
	}
}
