package com.brabelio.lib.util;

public class StringUtils {

	/**
	 * True for null and for a value whose text is blank; a number is never empty.
	 */
	public static boolean isEmpty(Object value) {
		return value == null || value.toString().trim().length() == 0;
	}

	/**
	 * The value's text as an int, or 0 when it is not a whole number.
	 */
	public static int toInt(Object value) {
		try {
			// String.valueOf turns null into "null", which gives 0; "12.5" and values past int
			// range also give 0.
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * A response body ready to parse: "" for null, without a leading byte order mark.
	 */
	public static String normalize(String response) {
		if (response == null)
			return "";
		// Only one leading mark is removed.
		return response.startsWith("\uFEFF") ? response.substring(1) : response;
	}
}
