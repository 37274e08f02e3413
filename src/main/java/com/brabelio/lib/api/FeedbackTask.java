/*
 * Submits user feedback. The constructor stores the suggestion and contact, and submit starts a
 * FeedbackThread that validates them and calls fetchResult. FeedbackHandler then delivers the
 * outcome to the listener.
 */
package com.brabelio.lib.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

/**
 * 意见反馈
 * 
 */
public class FeedbackTask extends BaseLoader {
	String suggestion;
	String contact;
	FeedbackListener listener;

	public void setListener(FeedbackListener listener) {
		this.listener = listener;
	}

	public interface FeedbackListener extends BaseListener {
		public void onResult(int code);
	}

	public FeedbackTask(AppContext context, String suggestion, String contact) {
		super(context);
		// The handler is created before the fields are set; the thread reads suggestion and
		// contact only after submit.
		handler = createHandler();
		this.suggestion = suggestion;
		this.contact = contact;
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected Handler createHandler() {
		if (handler == null)
			handler = new FeedbackHandler(this);
		return handler;
	}

	@Override
	public void submit() {
		new FeedbackThread(this).start();
	}

	protected Simple fetchResult() {
		Simple res = new Simple();
		try {
			FeedbackParams params = new FeedbackParams(this);
			res = (Simple) parseJson(StringUtils.normalize(HttpClient.getInstance().post(
					"http://www.service.example/api/$packagename$/feedbacks", params))
					.trim(), Simple.class);
		} catch (Exception e) {
			// On failure, the empty Simple created above is returned carrying an error message
			// instead of the exception propagating.
			res.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return res;
	}
}
