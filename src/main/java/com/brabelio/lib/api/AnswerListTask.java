/*
 * Loads the answer list for one category. submit starts an AnswerListThread, which either reuses
 * the cache or calls fetchAnswers. The thread reports through sendMessage to the
 * AnswerListHandler, which caches the list and calls the listener.
 */
package com.brabelio.lib.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

/**
 * 1.答案下载后会在本地缓存 2.非强制刷新且缓存中存在内容时，直接使用缓存内容
 * 3.否则读取网络
 * 
 */
public class AnswerListTask extends BaseLoader {
	AnswerListListener listener;
	String cacheKey = "answerlist_cache_";
	String ids = "";
	int catId = 0;

	public AnswerListTask(AppContext context, int currentCatId) {
		super(context);
		handler = createHandler();
		catId = currentCatId;
		// The cache key is per category: catId 7 gives "answerlist_cache_7". The handler writes
		// under this key and the thread reads from it.
		cacheKey = cacheKey + catId;
	}

	public void setListener(AnswerListListener listener) {
		this.listener = listener;
	}

	public interface AnswerListListener extends BaseListener {
		public void onAnswerList(QuestionList list);
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected Handler createHandler() {
		if (handler == null)
			handler = new AnswerListHandler(this);
		return handler;
	}

	@Override
	public void submit() {
		new AnswerListThread(this).start();
	}

	protected QuestionList fetchAnswers() {
		QuestionList res = new QuestionList();
		try {
			AnswerListParams params = new AnswerListParams(this);
			res = (QuestionList) parseJson(
					StringUtils.normalize(HttpClient.getInstance().post(
							"http://www.service.example/api/$packagename$/answers", params)).trim(),
					QuestionList.class);
		} catch (Exception e) {
			// If the request or parsing throws, res is still the empty list created above, now
			// carrying the error message.
			res.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return res;
	}
}
