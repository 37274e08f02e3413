/*
 * Loads categories on a worker thread and reports through sendMessage: 0 with a progress text, 1
 * with the list (plus its total count after a network load), or -1 with an error text.
 */
package com.brabelio.lib.api;

import com.brabelio.lib.bean.SoftCategoryList;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.LogUtils;

/**
 * Worker that serves categories from the cache unless forceRefresh is set.
 */
class SoftCategoryThread extends Thread{
	final SoftCategoryLoader owner;

	SoftCategoryThread(SoftCategoryLoader softcategoryloader) {
		super();
		owner = softcategoryloader;
	}

	@Override
	public void run() {
		owner.sendMessage(0,"正在获取信息列表..." );
		// A cached entry is replayed as it is; the handler then writes the same list back to the
		// cache.
		if (owner.forceRefresh == false && CacheManager.getInstance().contains(owner.cacheKey)) {
			SoftCategoryList list = (SoftCategoryList) CacheManager.getInstance().get(owner.cacheKey);
			owner.sendMessage(1,list);
		} else {
			try {
				HttpClient.init(owner.context);
				SoftCategoryList list = owner.fetchSoftCategories();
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
