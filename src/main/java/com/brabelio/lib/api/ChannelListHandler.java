/*
 * Receives worker messages on the handler's looper thread, caches a non-empty channel list under
 * the loader's key and hands results to the listener.
 */
package com.brabelio.lib.api;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.ChannelList;
import com.brabelio.lib.core.CacheManager;

class ChannelListHandler extends Handler{
	final ChannelListLoader loader;
	ChannelListHandler(ChannelListLoader loader){
		this.loader = loader;
	}
	@Override
	public void handleMessage(Message msg){
		// If no listener is set when a message arrives, the message is dropped and nothing is
		// cached.
		if(loader.listener == null || loader.handleCommonMessage(loader.listener, msg)){
			return;
		}
		ChannelList channelList = (ChannelList) msg.obj;
		   //缓存数据
		if (channelList!=null && channelList.getList().size() > 0)
			 CacheManager.getInstance().put(channelList, loader.cacheKey);
		
        loader.listener.onChannelListLoaded(channelList);
	}
}
