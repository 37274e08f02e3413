package com.brabelio.lib.util;

import android.content.Context;

public class AppInfo {

	/**
	 * The app's label as its manifest gives it.
	 */
	public static String getAppName(Context context) {
		// loadLabel falls back to the package name when there is no label.
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
}
