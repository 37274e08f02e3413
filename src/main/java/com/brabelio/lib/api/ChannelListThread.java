/*
 * Worker body for ChannelListLoader: it reports progress, then sends a cached or freshly fetched
 * channel list, or an error text, back through the loader.
 */
package com.brabelio.lib.api;

import com.brabelio.lib.bean.ChannelList;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.LogUtils;

class ChannelListThread extends Thread{
			final ChannelListLoader loader;
			ChannelListThread(ChannelListLoader loader){
				this.loader = loader;
			}
			@Override
			public void run(){
				loader.sendMessage(0, "正在获取文章列表...");
				// Unless forceRefresh is set, a cached list is sent as it is, without the
				// isSuccess check.
				if(!loader.forceRefresh && CacheManager.getInstance().contains(loader.cacheKey))
	            {
	                ChannelList channelList = (ChannelList) CacheManager.getInstance().get(loader.cacheKey);
	                loader.sendMessage(1, channelList);
	            }else{
	            	try {
	    				// HttpClient is initialised with the loader's context before
	    				// loadChannelList uses it.
	    				HttpClient.init(loader.context);
	    				ChannelList channelList = loader.loadChannelList();
	    				if(loader.isSuccess(channelList)){
	    					loader.sendMessage(1, channelList);
	    				}else{
	    					LogUtils.log("发现服务器返回的错误"+ channelList.getError_message());
	    					loader.sendMessage(-1, channelList.getError_message());
	    				}
	    			} catch (Exception e) {
	    				e.printStackTrace();
	    				loader.sendMessage(-1, "系统运行异常");
	    			}
	            }
			}
		}
