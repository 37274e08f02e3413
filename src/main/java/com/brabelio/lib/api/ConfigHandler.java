/*
 * Receives worker messages on the handler's looper thread, caches a non-empty config list under
 * the fixed system_config key and hands results to the listener.
 */
package com.brabelio.lib.api;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.ConfigList;
import com.brabelio.lib.core.CacheManager;

class ConfigHandler extends Handler{
	final ConfigLoader loader;
	ConfigHandler(ConfigLoader loader){
		this.loader = loader;
	}
	@Override
	public void handleMessage(Message msg){
		// Messages that arrive with no listener set are dropped and not cached.
		if(loader.listener == null || loader.handleCommonMessage(loader.listener, msg)){
			return;
		}
		ConfigList config = (ConfigList) msg.obj;
		   //缓存数据
		if (config!=null && config.getList().size() > 0)
			 CacheManager.getInstance().put(config, loader.cacheKey);
		
        loader.listener.onConfigLoaded(config);
	}
}
