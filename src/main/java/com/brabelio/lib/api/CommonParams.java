package com.brabelio.lib.api;

import android.os.Build;

import com.brabelio.lib.common.AppLinks;

import java.util.HashMap;

/**
 * 公共请求参数
 */
class CommonParams extends HashMap{
		/**
		 * Fields sent with requests that describe the app, the device, the user and the location.
		 */
		final HttpClient loader;
		CommonParams(HttpClient loader){
			this.loader = loader;
			put("_appPackageName",loader.context.getPackageName());
			// versionName and versionCode both come from the package info of the loader's context.
			put("_versionName",loader.getPackageInfo(loader.context).versionName);
			put("_versionCode",String.valueOf(loader.getPackageInfo(loader.context).versionCode));
			put("_platform","Android");
			put("_phoneSystemVersion",Build.VERSION.RELEASE);
			// The model name is encoded because it may contain spaces or other characters.
			put("_phoneModel",AppLinks.encode(Build.MODEL));
			put("_imei",HttpClient.getImei(loader.context));
			put("_channel",loader.getChannel());
			// Sends 0 when no user is logged in, so this field is never null.
			put("_userId",String.valueOf(loader.context.getLoginUser()==null?0:loader.context.getLoginUser().getId()));
			// Latitude and longitude are sent as their string form.
			put("_latitude",String.valueOf(loader.context.getLatitude()));
			put("_longitude",String.valueOf(loader.context.getLongitude()));
			put("_cityCode",loader.context.getCityCode());
		}
	}
