/*
 * Receives worker messages on the handler's looper thread, caches non-empty article lists under
 * the loader's key and hands results to the listener.
 */
package com.brabelio.lib.api;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.ArticleList;
import com.brabelio.lib.core.CacheManager;

class ArticleListHandler extends Handler{
	final ArticleListLoader loader;
	ArticleListHandler(ArticleListLoader loader){
		this.loader = loader;
	}
	@Override
	public void handleMessage(Message msg){
		// If no listener is set when a message arrives, the message is dropped and nothing is
		// cached.
		if(loader.listener == null || loader.handleCommonMessage(loader.listener, msg)){
			return;
		}
		ArticleList articleList = (ArticleList) msg.obj;
		   //缓存数据
		if (articleList!=null && articleList.getList().size() > 0)
			 CacheManager.getInstance().put(articleList, loader.cacheKey);
		
        loader.listener.onArticleListLoaded(articleList);
	}
}
