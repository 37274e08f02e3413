package com.brabelio.lib.core;

import android.app.Application;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.util.DatabaseManager;

/**
 * The application: opens the local database and the cache, and holds the logged-in user that the
 * host app hands in after a login.
 */
public class AppContext extends Application {
	private UserInfo loginUser;
	private double latitude;
	private double longitude;
	/**
	 * Starts as "", not null; latitude and longitude start at 0.
	 */
	private String cityCode = "";

	@Override
	public void onCreate() {
		super.onCreate();
		// Opened here, before any component runs, because loaders reach both through static
		// getInstance.
		DatabaseManager.init(this);
		CacheManager.init(this);
	}

	/**
	 * The logged-in user, or null before a login.
	 */
	public UserInfo getLoginUser() {
		return loginUser;
	}

	public void setLoginUser(UserInfo user) {
		loginUser = user;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCityCode() {
		return cityCode;
	}
}
