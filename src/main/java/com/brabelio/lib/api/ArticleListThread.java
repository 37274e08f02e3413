/*
 * Worker body for ArticleListLoader: it reports progress, then sends a cached page, a fresh server
 * result or an error text back through the loader.
 */
package com.brabelio.lib.api;

import com.brabelio.lib.bean.ArticleList;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.LogUtils;

class ArticleListThread extends Thread{
			final ArticleListLoader loader;
			ArticleListThread(ArticleListLoader loader){
				this.loader = loader;
			}
			@Override
			public void run(){
				loader.sendMessage(0, "正在获取文章列表...");
				// Unless forceRefresh is set, a cached page is sent as it is, without the
				// isSuccess check.
				if(!loader.forceRefresh && CacheManager.getInstance().contains(loader.cacheKey))
	            {
	                ArticleList articleList = (ArticleList) CacheManager.getInstance().get(loader.cacheKey);
	                loader.sendMessage(1, articleList);
	            }else{
	            	try {
	    				// HttpClient is initialised with the loader's context before
	    				// loadArticleList fetches through it.
	    				HttpClient.init(loader.context);
	    				ArticleList articleList = loader.loadArticleList();
	    				if(loader.isSuccess(articleList)){
	    					loader.sendMessage(1, articleList);
	    				}else{
	    					LogUtils.log("发现服务器返回的错误"+ articleList.getError_message());
	    					loader.sendMessage(-1, articleList.getError_message());
	    				}
	    			} catch (Exception e) {
	    				e.printStackTrace();
	    				loader.sendMessage(-1, "系统运行异常");
	    			}
	            }
			}
		}
