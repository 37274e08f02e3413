/*
 * Sends form posts and query-string gets to the app's servers and returns the body as text. Each
 * request merges CommonParams with the loader's own map. init must run before getInstance is used,
 * and the worker threads call init again before each fetch.
 */
package com.brabelio.lib.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.brabelio.lib.core.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the loaders' requests to the app's servers with the common fields of CommonParams: a form
 * body for post, a query string for get. "$packagename$" in a URL becomes the app's package name.
 */
public class HttpClient {
	private static final String UTF_8 = "UTF-8";
	/**
	 * volatile so an instance set by one worker thread is seen by the others.
	 */
	private static volatile HttpClient instance;
	final AppContext context;

	private HttpClient(AppContext context) {
		this.context = context;
	}

	/**
	 * Each call replaces the shared instance with a new one for the given context.
	 */
	public static void init(AppContext context) {
		instance = new HttpClient(context);
	}

	/**
	 * null until init has run once.
	 */
	public static HttpClient getInstance() {
		return instance;
	}

	/**
	 * Returns the response body; throws when the server can't be reached or does not answer 200.
	 */
	public String post(String url, Map params) throws IOException {
		HttpURLConnection conn = open(url);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		try {
			// The body is the same encoded field string that get puts in the URL.
			out.write(query(params).getBytes(UTF_8));
		} finally {
			out.close();
		}
		return read(conn);
	}

	public String get(String url, Map params) throws IOException {
		// Appends "&" when the URL already has a query, else "?", so "a?x=1" plus field k=v
		// becomes "a?x=1&k=v".
		return read(open(url + (url.contains("?") ? "&" : "?") + query(params)));
	}

	private HttpURLConnection open(String url) throws IOException {
		// Every URL passes through here, so "$packagename$" is replaced with the package name in
		// both post and get.
		HttpURLConnection conn = (HttpURLConnection) new URL(url.replace("$packagename$", context.getPackageName()))
				.openConnection();
		// Timeouts are in milliseconds: 10 s to connect, 20 s per read.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		return conn;
	}

	private String query(Map params) throws IOException {
		// Common fields go in first, so their order comes first in the output.
		Map all = new LinkedHashMap(new CommonParams(this));
		// A loader key equal to a common key overwrites its value but keeps its position: common
		// {a=1,b=2} plus {b=3,c=4} gives "a=1&b=3&c=4".
		all.putAll(params);
		StringBuilder sb = new StringBuilder();
		for (Object o : all.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			if (sb.length() > 0)
				sb.append('&');
			Object value = entry.getValue();
			// A null value becomes an empty value ("k="), and URLEncoder turns spaces into "+".
			sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), UTF_8)).append('=')
					.append(URLEncoder.encode(value == null ? "" : value.toString(), UTF_8));
		}
		return sb.toString();
	}

	private String read(HttpURLConnection conn) throws IOException {
		try {
			// Any code other than 200, including other 2xx codes, throws without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode() + " from " + conn.getURL());
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;)
				body.write(buf, 0, n);
			in.close();
			// Decoded as UTF-8 whatever charset the response declares.
			return body.toString(UTF_8);
		} finally {
			// Disconnects even when the status check or the read throws.
			conn.disconnect();
		}
	}

	PackageInfo getPackageInfo(Context context) {
		try {
			// Flags 0 asks for the basic package fields only.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package yields an empty PackageInfo whose fields keep their defaults.
			return new PackageInfo();
		}
	}

	/**
	 * The device id, or "" where the system does not give it to the app.
	 */
	static String getImei(Context context) {
		try {
			// getDeviceId throws SecurityException when the app lacks phone-state permission, and
			// may return null.
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	/**
	 * The distribution channel from the manifest's meta-data "channel".
	 */
	String getChannel() {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares none, and a missing key also gives "".
			return info.metaData == null ? "" : info.metaData.getString("channel", "");
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
