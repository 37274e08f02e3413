/*
 * Receives worker messages on the handler's looper thread, caches a non-empty comment list under
 * the loader's key and hands results to the listener.
 */
package com.brabelio.lib.api;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.CommentList;
import com.brabelio.lib.core.CacheManager;

class CommentListHandler extends Handler{
	final CommentListLoader loader;
	CommentListHandler(CommentListLoader loader){
		this.loader = loader;
	}
	@Override
	public void handleMessage(Message msg){
		// If no listener is set when a message arrives, the message is dropped and nothing is
		// cached.
		if(loader.listener == null || loader.handleCommonMessage(loader.listener, msg)){
			return;
		}
		CommentList commentList = (CommentList) msg.obj;
		   //缓存数据
		if (commentList!=null && commentList.getList().size() > 0)
			 CacheManager.getInstance().put(commentList, loader.cacheKey);
		
        loader.listener.onCommentListLoaded(commentList);
	}
}
