/*
 * Delivers answer-list results to the task's listener, first caching each non-empty list under the
 * task's per-category key; messages are dropped when no listener is set.
 */
package com.brabelio.lib.api;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.core.CacheManager;

class AnswerListHandler extends Handler {
	final AnswerListTask task;

	AnswerListHandler(AnswerListTask answerListTask) {
		task = answerListTask;
	}

	@Override
	public void handleMessage(Message msg) {
		if (task.listener == null)
			return;
		if (task.handleCommonMessage(task.listener, msg))
			return;
		QuestionList list = (QuestionList) msg.obj;
		// A null or empty list is not cached but is still passed to the listener.
		if (list != null) {
			if (list.getList().size() > 0) {
				CacheManager.getInstance().put(list, task.cacheKey);
			}
		}
		task.listener.onAnswerList(list);

	}

}
