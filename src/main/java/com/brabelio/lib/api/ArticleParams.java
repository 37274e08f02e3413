/*
 * Request fields for fetching one article: only its id, copied from the task.
 */
package com.brabelio.lib.api;

import java.util.HashMap;

class ArticleParams extends HashMap {
	final ArticleTask task;

	ArticleParams(ArticleTask articleTask) {
		task = articleTask;
		put("id", task.articleId);
	}

}
