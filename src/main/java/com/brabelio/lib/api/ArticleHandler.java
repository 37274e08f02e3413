/*
 * Passes each article that handleCommonMessage does not consume to the listener, caching it first
 * under the per-article key; nothing happens without a listener.
 */
package com.brabelio.lib.api;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.Article;
import com.brabelio.lib.core.CacheManager;

class ArticleHandler extends Handler {

	final ArticleTask task;

	ArticleHandler(ArticleTask articleTask) {
		task = articleTask;
	}

	@Override
	public void handleMessage(Message msg) {
		if (task.listener == null)
			return;
		if (task.handleCommonMessage(task.listener, msg))
			return;
		CacheManager.getInstance().put((Article) msg.obj, task.cacheKey);
		task.listener.onArticle((Article) msg.obj);
	}

}
