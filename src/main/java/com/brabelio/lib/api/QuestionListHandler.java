package com.brabelio.lib.api;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.core.CacheManager;

/**
 * Handler for question list results; it runs on the thread whose looper was current when the
 * loader built it.
 */
class QuestionListHandler extends Handler {
	final QuestionListLoader owner;

	QuestionListHandler(QuestionListLoader questionlistloader) {
		super();
		owner = questionlistloader;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages are dropped while no listener is set or when handleCommonMessage has handled them.
		if (owner.listener == null || owner.handleCommonMessage(owner.listener, msg))
			return;
		QuestionList list = (QuestionList) msg.obj;
		// Only non-empty lists are cached, so an empty result never replaces a saved list. A later
		// page (loaded count beyond its own size) is added to the pages saved before it.
		if (list != null && list.getList().size() > 0) {
			QuestionList saved = list;
			if (msg.what == 2 && msg.arg1 > list.getList().size()) {
				saved = (QuestionList) CacheManager.getInstance().get(owner.cacheKey);
				saved.getList().addAll(list.getList());
			}
			CacheManager.getInstance().put(saved, owner.cacheKey);
		}
		// What 2 carries a progress page, with arg1 as loaded count and arg2 as total; any other
		// code ends the load, and a list with it (the cached one) is handed on whole first.
		if (msg.what == 2) {
			owner.listener.onProgress(list, msg.arg1, msg.arg2);
		} else {
			if (list != null)
				owner.listener.onProgress(list, list.getList().size(), owner.getTotalCount(list));
			owner.listener.onComplete();
		}
	}
}
