/*
 * Worker body for CommentListLoader: it reports progress, then sends a cached or freshly fetched
 * comment page, or an error text, back through the loader.
 */
package com.brabelio.lib.api;

import com.brabelio.lib.bean.CommentList;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.LogUtils;

class CommentListThread extends Thread{
			final CommentListLoader loader;
			CommentListThread(CommentListLoader loader){
				this.loader = loader;
			}
			@Override
			public void run(){
				loader.sendMessage(0, "正在获取文章列表...");
				// Unless forceRefresh is set, a cached page is sent as it is, without the
				// isSuccess check.
				if(!loader.forceRefresh && CacheManager.getInstance().contains(loader.cacheKey))
	            {
	                CommentList commentList = (CommentList) CacheManager.getInstance().get(loader.cacheKey);
	                loader.sendMessage(1, commentList);
	            }else{
	            	try {
	    				// HttpClient is initialised with the loader's context before
	    				// loadCommentList uses it.
	    				HttpClient.init(loader.context);
	    				CommentList commentList = loader.loadCommentList();
	    				if(loader.isSuccess(commentList)){
	    					loader.sendMessage(1, commentList);
	    				}else{
	    					LogUtils.log("发现服务器返回的错误"+ commentList.getError_message());
	    					loader.sendMessage(-1, commentList.getError_message());
	    				}
	    			} catch (Exception e) {
	    				e.printStackTrace();
	    				loader.sendMessage(-1, "系统运行异常");
	    			}
	            }
			}
		}
