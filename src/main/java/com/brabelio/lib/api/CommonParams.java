/*
 * Collects parameters describing the app, the device, the logged-in user and the location from the
 * HttpClient's context into a raw map.
 */
package com.brabelio.lib.api;

import android.os.Build;

import com.brabelio.lib.common.AppLinks;

import java.util.HashMap;

/**
 * 公共请求参数
 */
class CommonParams extends HashMap{
		final HttpClient client;
		CommonParams(HttpClient client){
			this.client = client;
			put("_appPackageName",client.context.getPackageName());
			// versionName and versionCode both come from the package info of the client's context.
			put("_versionName",client.getPackageInfo(client.context).versionName);
			put("_versionCode",String.valueOf(client.getPackageInfo(client.context).versionCode));
			put("_platform","Android");
			put("_phoneSystemVersion",Build.VERSION.RELEASE);
			// Only the model name is passed through AppLinks.encode; the other values go in
			// unchanged.
			put("_phoneModel",AppLinks.encode(Build.MODEL));
			put("_imei",HttpClient.getImei(client.context));
			put("_channel",client.getChannel());
			// With no logged-in user, the id is sent as 0.
			put("_userId",String.valueOf(client.context.getLoginUser()==null?0:client.context.getLoginUser().getId()));
			put("_latitude",String.valueOf(client.context.getLatitude()));
			put("_longitude",String.valueOf(client.context.getLongitude()));
			put("_cityCode",client.context.getCityCode());
		}
	}
