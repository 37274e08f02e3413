/*
 * Loads a single article by id. submit starts an ArticleThread, and fetchArticle performs a GET
 * request and parses the JSON into an Article. ArticleHandler caches the result and hands it to
 * the listener.
 */
package com.brabelio.lib.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Article;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

/**
 * 文章内容
 * 
 */
public class ArticleTask extends BaseLoader {
	String articleId;
	ArticleListener listener;

	String cacheKey = "article_cache_";

	public ArticleTask(AppContext context, String articleId) {

		super(context);
		handler = createHandler();
		this.articleId = articleId;
		// The key is per article, so id "42" gives "article_cache_42". CacheManager is initialised
		// here, before the handler writes to it.
		cacheKey = cacheKey + articleId;
		CacheManager.init(context);
	}

	public void setListener(ArticleListener listener) {
		this.listener = listener;
	}

	public interface ArticleListener extends BaseListener {
		public void onArticle(Article article);
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected Handler createHandler() {
		if (handler == null)
			handler = new ArticleHandler(this);
		return handler;
	}

	@Override
	public void submit() {
		new ArticleThread(this).start();
	}

	protected Article fetchArticle() {
		Article res = new Article();
		try {
			ArticleParams params = new ArticleParams(this);
			res = (Article) parseJson(StringUtils.normalize(HttpClient.getInstance().get(
					"http://www.service.example/api/$packagename$/articles", params))
					.trim(), Article.class);
		} catch (Exception e) {
			// On any exception, the empty Article created above is returned with an error message.
			res.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return res;
	}

}
