/*
 * Loads the app list on a worker thread and reports 0 with a progress text, 1 with the list (and
 * its total count after a network fetch), or -1 with an error.
 */
package com.brabelio.lib.api;

import com.brabelio.lib.bean.SoftList;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.LogUtils;

/**
 * Worker that serves the app list from the cache unless forceRefresh is set.
 */
class SoftListThread extends Thread{
	final SoftListLoader owner;

	SoftListThread(SoftListLoader softlistloader) {
		super();
		owner = softlistloader;
	}

	@Override
	public void run() {
		owner.sendMessage(0,"正在获取信息列表...");
		if (owner.forceRefresh == false && CacheManager.getInstance().contains(owner.cacheKey)) {
			SoftList list = (SoftList) CacheManager.getInstance().get(owner.cacheKey);
			owner.sendMessage(1,list);
		} else {
			try {
				// Must run before fetchSoftList, which uses HttpClient.getInstance. Request errors
				// come back inside the list, so this catch covers other failures.
				HttpClient.init(owner.context);
				SoftList list = owner.fetchSoftList();
				if (owner.isSuccess(list)) { 
					owner.sendMessage(1,list,owner.getTotalCount(list));
				} else {
					LogUtils.log("发现服务器返回的错误" + list.getError_message());
					owner.sendMessage(-1,list.getError_message());
				}
			} catch (Exception e) { 
				e.printStackTrace();
				owner.sendMessage(-1,"系统运行异常");
			}
		}
		return;
	}
}
