/*
 * Receives worker messages on the handler's looper thread, caches a non-empty category list under
 * the loader's key and hands results to the listener.
 */
package com.brabelio.lib.api;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.CategoryList;
import com.brabelio.lib.core.CacheManager;

class CategoryListHandler extends Handler{
	final CategoryListLoader loader;
	CategoryListHandler(CategoryListLoader loader){
		this.loader = loader;
	}
	@Override
	public void handleMessage(Message msg){
		// If no listener is set when a message arrives, the message is dropped and nothing is
		// cached.
		if(loader.listener == null || loader.handleCommonMessage(loader.listener, msg)){
			return;
		}
		CategoryList categoryList = (CategoryList) msg.obj;
		   //缓存数据
		if (categoryList!=null && categoryList.getList().size() > 0)
			 CacheManager.getInstance().put(categoryList, loader.cacheKey);
		
        loader.listener.onCategoryListLoaded(categoryList);
	}
}
