/*
 * Fetches one article off the main thread and reports through the task's handler. It sends a
 * progress text first. Then it sends either the cached article, the article from the server, or an
 * error text.
 */
package com.brabelio.lib.api;

import com.brabelio.lib.bean.Article;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.LogUtils;

class ArticleThread extends Thread {
	final ArticleTask task;

	ArticleThread(ArticleTask articleTask) {
		task = articleTask;
	}

	@Override
	public void run() {
		task.sendMessage(0, "正在获取文章内容...");
		// Unless forceRefresh is set, any file already kept under cacheKey is sent as the result
		// and no request is made.
		if (!task.forceRefresh && CacheManager.getInstance().contains(task.cacheKey)) {
			task.sendMessage(1, CacheManager.getInstance().get(task.cacheKey));
			return;
		}
		try {
			HttpClient.init(task.context);
			Article res = task.fetchArticle();
			if (task.isSuccess(res))
				task.sendMessage(1, res);
			else {
				LogUtils.log("发现服务器返回的错误" + res.getError_message());
				task.sendMessage(-1, res.getError_message());
			}
		} catch (Exception e) {
			e.printStackTrace();
			task.sendMessage(-1, "系统运行异常");
		}
	}
}
