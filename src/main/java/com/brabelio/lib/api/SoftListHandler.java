/*
 * Passes the loaded app list to onSoftListLoaded, first caching it under cacheKey when it holds at
 * least one entry, so null or empty results leave the cache untouched.
 */
package com.brabelio.lib.api;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.SoftList;
import com.brabelio.lib.core.CacheManager;

class SoftListHandler extends Handler{
	final SoftListLoader owner;

	SoftListHandler(SoftListLoader softlistloader) {
		super();
		owner = softlistloader;
	}

	@Override
	public void handleMessage(Message msg) { 
		if (owner.listener == null || owner.handleCommonMessage(owner.listener, msg))
			return;
		SoftList list = (SoftList) msg.obj;
		if (list != null && list.getList().size() > 0) {
			CacheManager.getInstance().put(list, owner.cacheKey);
		}
		owner.listener.onSoftListLoaded(list);
	}
}
