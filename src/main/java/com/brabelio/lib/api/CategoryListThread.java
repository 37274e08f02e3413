/*
 * Worker body for CategoryListLoader: it reports progress, then sends a cached or freshly fetched
 * category list, or an error text, back through the loader.
 */
package com.brabelio.lib.api;

import com.brabelio.lib.bean.CategoryList;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.LogUtils;

class CategoryListThread extends Thread{
			final CategoryListLoader loader;
			CategoryListThread(CategoryListLoader loader){
				this.loader = loader;
			}
			@Override
			public void run(){
				loader.sendMessage(0, "正在获取信息列表...");
				// Unless forceRefresh is set, a cached list is sent as it is, without the
				// isSuccess check.
				if(!loader.forceRefresh && CacheManager.getInstance().contains(loader.cacheKey))
	            {
	                CategoryList categoryList = (CategoryList) CacheManager.getInstance().get(loader.cacheKey);
	                loader.sendMessage(1, categoryList);
	            }else{
	            	try {
	    				// HttpClient is initialised with the loader's context before
	    				// loadCategoryList uses it.
	    				HttpClient.init(loader.context);
	    				CategoryList categoryList = loader.loadCategoryList();
	    				if(loader.isSuccess(categoryList)){
	    					// A fresh server result is sent together with the server's total from
	    					// getTotalCount. A cached result is sent without it.
	    					loader.sendMessage(1, categoryList, loader.getTotalCount(categoryList));
	    				}else{
	    					LogUtils.log("发现服务器返回的错误"+ categoryList.getError_message());
	    					loader.sendMessage(-1, categoryList.getError_message());
	    				}
	    			} catch (Exception e) {
	    				e.printStackTrace();
	    				loader.sendMessage(-1, "系统运行异常");
	    			}
	            }
			}
		}
