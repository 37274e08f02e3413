/*
 * Worker body for ConfigLoader: it reports progress, then sends a cached or fresh configuration,
 * or an error text, back through the loader.
 */
package com.brabelio.lib.api;

import com.brabelio.lib.bean.ConfigList;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.LogUtils;

class ConfigThread extends Thread{
			final ConfigLoader loader;
			ConfigThread(ConfigLoader loader){
				this.loader = loader;
			}
			@Override
			public void run(){
				loader.sendMessage(0, "正在初始化配置参数...");
				// Unless forceRefresh is set, the cached configuration is sent without the
				// isSuccess check.
				if(!loader.forceRefresh && CacheManager.getInstance().contains(loader.cacheKey))
	            {
	                ConfigList config = (ConfigList) CacheManager.getInstance().get(loader.cacheKey);
	                loader.sendMessage(1, config);
	            }else{
	            	try {
	    				// HttpClient is initialised with the loader's context before loadConfig
	    				// uses it.
	    				HttpClient.init(loader.context);
	    				ConfigList config = loader.loadConfig();
	    				if(loader.isSuccess(config)){
	    					loader.sendMessage(1, config);
	    				}else{
	    					LogUtils.log("发现服务器返回的错误"+ config.getError_message());
	    					loader.sendMessage(-1, config.getError_message());
	    				}
	    			} catch (Exception e) {
	    				e.printStackTrace();
	    				loader.sendMessage(-1, "系统运行异常");
	    			}
	            }
			}
		}
