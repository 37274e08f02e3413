/*
 * Loads the app's configuration list. submit starts a ConfigThread that uses the cache or
 * loadConfig, and ConfigHandler delivers the result to the listener on the constructing thread.
 */
package com.brabelio.lib.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.ConfigList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.Map;

public class ConfigLoader extends BaseLoader
{ 
	public static interface ConfigCallback extends BaseListener
	{
		public void onConfigLoaded(ConfigList config);
	}
	/**
	 * The key is fixed, so every instance shares one cached configuration; forceRefresh bypasses
	 * it.
	 */
	String cacheKey = "system_config";	
	ConfigCallback listener;
	
	public ConfigLoader(AppContext context)
	{
		super(context);
		// The handler is built on the constructing thread, which therefore needs a looper.
		handler = createHandler();
		CacheManager.init(context);
	}
	
	public void setListener(ConfigCallback listener)
	{
		this.listener = listener;
	}
	
	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler(){
		if(handler == null){
			handler = new ConfigHandler(this);
		}
		return handler;
	}
	
	
	@Override
	public void submit(){
		new ConfigThread(this).start();
	}
	
	/**
	 * 从服务器获取配置参数
	 * @return
	 */
	protected ConfigList loadConfig(){
		// Starting from an empty list means a failure below returns an object with the
		// network-failure message, not null.
		ConfigList rs = new ConfigList();

		try {
			String url = "http://www.quizbank.example/api/$packagename$/config";
			Map params = new ConfigParams(this);
			String result = HttpClient.getInstance().post(url,params);
			result = StringUtils.normalize(result).trim();
			rs = (ConfigList) parseJson(result, ConfigList.class);
		} catch (Exception e) {
			 rs.setError_message("网络访问失败,请稍候再试.");
			 e.printStackTrace();
		}
		return rs;
	}
	
	
}
