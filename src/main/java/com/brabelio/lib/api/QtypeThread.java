/*
 * Worker body for QtypeLoader: it reports progress, then sends a cached or freshly fetched
 * question-type list, or an error text, back through the loader.
 */
package com.brabelio.lib.api;

import com.brabelio.lib.bean.QtypeList;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.LogUtils;

class QtypeThread extends Thread{
			final QtypeLoader loader;
			QtypeThread(QtypeLoader loader){
				this.loader = loader;
			}
			@Override
			public void run(){
				loader.sendMessage(0, "正在获取信息列表...");
				// Unless forceRefresh is set, a cached list is sent as it is, without the
				// isSuccess check.
				if(!loader.forceRefresh && CacheManager.getInstance().contains(loader.cacheKey))
	            {
	                QtypeList qtypeList = (QtypeList) CacheManager.getInstance().get(loader.cacheKey);
	                loader.sendMessage(1, qtypeList);
	            }else{
	            	try {
	    				// HttpClient is initialised with the loader's context before loadQtypeList
	    				// uses it.
	    				HttpClient.init(loader.context);
	    				QtypeList qtypeList = loader.loadQtypeList();
	    				if(loader.isSuccess(qtypeList)){
	    					// A fresh result carries the server's total from getTotalCount. A cached one
	    					// does not.
	    					loader.sendMessage(1, qtypeList, loader.getTotalCount(qtypeList));
	    				}else{
	    					LogUtils.log("发现服务器返回的错误"+ qtypeList.getError_message());
	    					loader.sendMessage(-1, qtypeList.getError_message());
	    				}
	    			} catch (Exception e) {
	    				e.printStackTrace();
	    				loader.sendMessage(-1, "系统运行异常");
	    			}
	            }
			}
		}
