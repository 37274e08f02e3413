/*
 * Loads the question-type list. submit starts a QtypeThread that uses the cache or loadQtypeList,
 * and QtypeHandler delivers the result to the listener on the constructing thread.
 */
package com.brabelio.lib.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.QtypeList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.Map;

public class QtypeLoader extends BaseLoader
{ 
	public static interface QtypeCallback extends BaseListener
	{
		public void onQtypeListLoaded(QtypeList qtypeList);
	}
	/**
	 * Nothing is appended to this key, so every instance shares one cached list; forceRefresh
	 * bypasses it.
	 */
	String cacheKey = "qtypelist_cache_";	
	QtypeCallback listener;
	
	public QtypeLoader(AppContext context)
	{
		super(context);
		// The handler is built on the constructing thread, which therefore needs a looper.
		handler = createHandler();
		CacheManager.init(context);
	}
	
	public void setListener(QtypeCallback listener)
	{
		this.listener = listener;
	}
	
	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler(){
		if(handler == null){
			handler = new QtypeHandler(this);
		}
		return handler;
	}
	
	
	@Override
	public void submit(){
		new QtypeThread(this).start();
	}
	
	/**
	 * 从服务器获取题型列表
	 * @return
	 */
	protected QtypeList loadQtypeList(){
		// Starting from an empty list means a failure below returns an object with the
		// network-failure message, not null.
		QtypeList rs = new QtypeList();
		try {
			String url = "http://www.quizbank.example/api/$packagename$/types";
			Map params = new QtypeParams(this);
			String result = HttpClient.getInstance().post(url,params);
			result = StringUtils.normalize(result).trim();
			rs = (QtypeList) parseJson(result, QtypeList.class);
		} catch (Exception e) {
			 rs.setError_message("网络访问失败,请稍候再试.");
			 e.printStackTrace();
		}
		return rs;
	}
	
	
}
