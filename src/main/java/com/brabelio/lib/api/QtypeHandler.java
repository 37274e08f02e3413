/*
 * Receives worker messages on the handler's looper thread, caches a non-empty question-type list
 * under the loader's key and hands results to the listener.
 */
package com.brabelio.lib.api;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.QtypeList;
import com.brabelio.lib.core.CacheManager;

class QtypeHandler extends Handler{
	final QtypeLoader loader;
	QtypeHandler(QtypeLoader loader){
		this.loader = loader;
	}
	@Override
	public void handleMessage(Message msg){
		// Messages that arrive with no listener set are dropped and not cached.
		if(loader.listener == null || loader.handleCommonMessage(loader.listener, msg)){
			return;
		}
		QtypeList qtypeList = (QtypeList) msg.obj;
		   //缓存数据
		if (qtypeList!=null && qtypeList.getList().size() > 0)
			 CacheManager.getInstance().put(qtypeList, loader.cacheKey);
		
        loader.listener.onQtypeListLoaded(qtypeList);
	}
}
