/*
 * Delivers loaded app categories to onSoftCategoryLoaded and saves any non-empty list under
 * cacheKey, so an empty or null result never replaces the cached one. A null list still reaches
 * the listener.
 */
package com.brabelio.lib.api;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.SoftCategoryList;
import com.brabelio.lib.core.CacheManager;

class SoftCategoryHandler extends Handler{
	final SoftCategoryLoader owner;

	SoftCategoryHandler(SoftCategoryLoader softcategoryloader) {
		super();
		owner = softcategoryloader;
	}

	@Override
	public void handleMessage(Message msg) { 
		if (owner.listener == null || owner.handleCommonMessage(owner.listener, msg))
			return;
		SoftCategoryList list = (SoftCategoryList) msg.obj;
		if (list != null && list.getList().size() > 0) {
			CacheManager.getInstance().put(list, owner.cacheKey); 
		}
		owner.listener.onSoftCategoryLoaded(list);
	}
}
