package com.brabelio.lib.api;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.BaseBean;
import com.brabelio.lib.bean.BaseList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

/**
 * Base of every loader: the work runs on a thread of its own and its outcome is posted to the
 * handler as a Message whose what is the code (0 progress, 1 result, -1 error), obj the object and
 * arg1 and arg2 the ints.
 */
public abstract class BaseLoader {
	/**
	 * LONG_OR_DOUBLE makes numbers in untyped maps come out as Long, or Double when fractional,
	 * rather than always Double.
	 */
	private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

	protected AppContext context;
	protected Handler handler;
	/**
	 * Set to load from the server even when a cached result exists.
	 */
	public boolean forceRefresh = false;

	/**
	 * handler is left to subclasses, which must set it before submit; ErrorReporter does so in its
	 * constructor.
	 */
	public BaseLoader(AppContext context) {
		this.context = context;
	}

	protected abstract Handler createHandler();

	public abstract void submit();

	void sendMessage(int what, Object obj, int arg1, int arg2) {
		handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
	}

	void sendMessage(int what, Object obj, int arg1) {
		sendMessage(what, obj, arg1, 0);
	}

	void sendMessage(int what, Object obj) {
		sendMessage(what, obj, 0, 0);
	}

	void sendMessage(int what) {
		sendMessage(what, null, 0, 0);
	}

	/**
	 * Hands progress (code 0) and error (code -1) texts to the listener and returns true for them;
	 * false for the messages that the caller handles itself.
	 */
	boolean handleCommonMessage(BaseListener listener, Message msg) {
		// Codes 0 and -1 must carry a String in obj, or the cast throws.
		if (msg.what == 0) {
			listener.onLoading((String) msg.obj);
			return true;
		}
		if (msg.what == -1) {
			listener.onError((String) msg.obj);
			return true;
		}
		return false;
	}

	/**
	 * True for a bean without an error message.
	 */
	boolean isSuccess(BaseBean bean) {
		return bean != null && StringUtils.isEmpty(bean.getError_message());
	}

	/**
	 * An empty body parses to null; text that is not JSON throws.
	 */
	Object parseJson(String json, Class type) {
		return GSON.fromJson(json, type);
	}

	/**
	 * The server's total over all pages.
	 */
	int getTotalCount(BaseList list) {
		return list.getTotal();
	}

	/**
	 * How many items this download brought.
	 */
	int newCount(BaseList list) {
		return list.getList().size();
	}
}
