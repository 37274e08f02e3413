package com.brabelio.lib.api;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.QuestionList;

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
		// Messages are dropped while no listener is set or when shouldIgnore rejects them.
		if (owner.listener == null || owner.shouldIgnore(owner.listener, msg))
			return;
		QuestionList list = (QuestionList) msg.obj;
		// Only non-empty lists are cached, so an empty result never replaces a saved list.
		if (list != null && list.getList().size() > 0) {
			com.brabelio.lib.core.CacheManager.getInstance().save(list,
					owner.cacheKey);
		}
		// What 2 carries a progress page, with arg1 as loaded count and arg2 as total; any other
		// code ends the load.
		if (msg.what == 2) {
			int cur = msg.arg1;
			int total = msg.arg2;
			owner.listener.onProgress(list, cur, total);
		} else {
			owner.listener.onComplete();
		}
	}
}
