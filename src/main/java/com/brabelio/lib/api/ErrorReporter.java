/*
 * Reports an error in a question to the server. The constructor builds the handler, submit starts
 * an ErrorReportThread, and fetchResult posts ErrorReportParams built from this reporter and
 * parses the reply into a Simple. The listener must be set before replies arrive, since the
 * handler drops messages while it is null.
 */
package com.brabelio.lib.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

/**
 * 题目纠错: reports an error in a question to the server
 * 
 */
public class ErrorReporter extends BaseLoader {
	String errorType;
	String errorRemark;
	int questionId;
	ErrorReportListener listener;

	public void setListener(ErrorReportListener listener) {
		this.listener = listener;
	}

	public interface ErrorReportListener extends BaseListener {
		public void onResult(int code);
	}

	public ErrorReporter(AppContext context, int questionId, String errorType, String errorRemark) {
		super(context);
		handler = createHandler();
		this.questionId = questionId;
		this.errorType = errorType;
		this.errorRemark = errorRemark;
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected Handler createHandler() {
		// The constructor calls this once; the null check keeps any later call from replacing the
		// handler.
		if (handler == null)
			handler = new ErrorReportHandler(this);
		return handler;
	}

	@Override
	public void submit() {
		new ErrorReportThread(this).start();
	}

	protected Simple fetchResult() {
		Simple res = new Simple();
		try {
			ErrorReportParams params = new ErrorReportParams(this);
			// normalize strips a leading byte order mark before trimming and parsing.
			res = (Simple) parseJson(StringUtils.normalize(HttpClient.getInstance().post(
					"http://www.service.example/api/$packagename$/errorReport", params))
					.trim(), Simple.class);
		} catch (Exception e) {
			// Any exception, from the request or from parsing, leaves the empty Simple holding the
			// network error text, which isSuccess then rejects.
			res.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return res;
	}
}
