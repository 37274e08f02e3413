/*
 * Loads the channel list for a parent id, type and app id. submit starts a ChannelListThread that
 * uses the cache or loadChannelList, and ChannelListHandler delivers the result to the listener on
 * the constructing thread.
 */
package com.brabelio.lib.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.ChannelList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.Map;

public class ChannelListLoader extends BaseLoader
{ 
	public static interface ChannelListCallback extends BaseListener
	{
		public void onChannelListLoaded(ChannelList channelList);
	}
	String cacheKey = "articlelist_cache_";	
	ChannelListCallback listener;
	int parentId;
	int type;
	int appId;
	
	/**
	 * The three ids are sent with the request and build the cache key.
	 */
	public ChannelListLoader(AppContext context,int parentId,int type,int appId)
	{
		super(context);
		// The handler is built on the constructing thread, which therefore needs a looper.
		handler = createHandler();
		this.parentId = parentId;
		this.type = type;
		this.appId = appId;
		// For example, parentId 5, type 1 and appId 2 give the key articlelist_cache_5-1-2.
		cacheKey += parentId + "-"+ type + "-" +appId;
		CacheManager.init(context);
	}
	
	public void setListener(ChannelListCallback listener)
	{
		this.listener = listener;
	}
	
	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler(){
		if(handler == null){
			handler = new ChannelListHandler(this);
		}
		return handler;
	}
	
	
	@Override
	public void submit(){
		new ChannelListThread(this).start();
	}
	
	/**
	 * 从服务器获取频道列表
	 * @return
	 */
	protected ChannelList loadChannelList(){
		// Starting from an empty list means a failure below returns an object with the
		// network-failure message, not null.
		ChannelList rs = new ChannelList();

		try {
			String url = "http://www.quizbank.example/api/$packagename$/articleCats";
			Map params = new ChannelListParams(this);
			// Unlike the other loaders here, this one sends its parameters with get rather than
			// post.
			String result = HttpClient.getInstance().get(url,params);
			result = StringUtils.normalize(result).trim();
			rs = (ChannelList) parseJson(result, ChannelList.class);
		} catch (Exception e) {
			 rs.setError_message("网络访问失败,请稍候再试.");
			 e.printStackTrace();
		}
		return rs;
	}
	
	
}
