/*
 * Validates and sends feedback on a separate thread, using named codes for error, loading and
 * success messages.
 */
package com.brabelio.lib.api;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.LogUtils;
import com.brabelio.lib.util.StringUtils;

class FeedbackThread extends Thread {
	final FeedbackTask task;

	FeedbackThread(FeedbackTask feedbackTask) {
		task = feedbackTask;
	}

	private static final int ERROR = -1;
	private static final int LOADING = 0;
	private static final int SUCCESS = 1;

	public void run() {
		// Checks run in order and stop at the first failure: an empty suggestion is reported
		// before an empty contact, so when both are empty only the suggestion prompt is sent.
		if (StringUtils.isEmpty(task.suggestion))
			task.sendMessage(ERROR, "请填写建议详情!");
		else if (StringUtils.isEmpty(task.contact))
			task.sendMessage(ERROR, "请填写您的联系方式,以便我们联系您.");
		else {
			task.sendMessage(LOADING, "操作进行中...");
			try {
				HttpClient.init(task.context);
				Simple res = task.fetchResult();
				if (task.isSuccess(res))
					task.sendMessage(SUCCESS, res.toString());
				else {
					LogUtils.log("发现服务器返回的错误" + res.getError_message());
					task.sendMessage(ERROR, res.getError_message());
				}

			} catch (Exception e) {
				e.printStackTrace();
				task.sendMessage(ERROR, "系统运行异常");
			}
		}
	}

}
