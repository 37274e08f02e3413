/*
 * Runs the answer-list load on a separate thread, sending a progress message and then either the
 * list or an error message through the task.
 */
package com.brabelio.lib.api;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.dao.ListPreloader;
import com.brabelio.lib.util.LogUtils;

class AnswerListThread extends Thread {
	final AnswerListTask task;

	AnswerListThread(AnswerListTask answerListTask) {
		task = answerListTask;
	}

	@Override
	public void run() {
		task.sendMessage(0, "正在下载答案与解析");
		// Unless a refresh is forced, a cached list is sent as the result and the network is
		// skipped.
		if (!task.forceRefresh) {
			if (CacheManager.getInstance().contains(task.cacheKey)) {
				QuestionList res = (QuestionList) CacheManager.getInstance()
						.get(task.cacheKey);
				task.sendMessage(1, res);
				return;
			}
		}
		try {
			HttpClient.init(task.context);
			QuestionList res = task.fetchAnswers();
			if (task.isSuccess(res)) {

				// Items are preloaded only when newCount reports new entries and the list is
				// non-empty; the newCount value also travels with the success message.
				if (task.newCount(res) > 0) {
					if (res.getList().size() > 0)
						ListPreloader.preload(res.getList());
				}
				task.sendMessage(1, res, task.newCount(res));
			} else {
				LogUtils.log("发现服务器返回的错误" + res.getError_message());
				task.sendMessage(-1, res.getError_message());
			}

		} catch (Exception e) {
			e.printStackTrace();
			task.sendMessage(-1, "系统运行异常");
		}
	}
}
