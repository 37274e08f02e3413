/*
 * Loads the app list. submit starts a SoftListThread, which replays the cached list or calls
 * fetchSoftList, a GET with SoftListParams. SoftListHandler caches non-empty results and passes
 * them to the listener set with setListener.
 */
package com.brabelio.lib.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.SoftList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;

public class SoftListLoader extends BaseLoader {
	/**
	 * One fixed key is used for both the thread's lookup and the handler's write.
	 */
	String cacheKey = "softlist_cache_"; 

	public static interface SoftListListener extends BaseListener {
		public void onSoftListLoaded(SoftList list);
	}

	SoftListListener listener;

	/**
	 * 设置回调
	 * 
	 * @param listener
	 */
	public void setListener(SoftListListener listener) {
		this.listener = listener;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public SoftListLoader(AppContext context) {
		super(context);
		handler = createHandler();
		// Initialises CacheManager before any thread or handler calls its getInstance.
		CacheManager.init(context);
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (handler == null)
			handler = new SoftListHandler(this);
		return handler;
	}

	@Override
	public void submit() {
		new SoftListThread(this).start();
	}

	/**
	 * 获取信息列表
	 */
	protected SoftList fetchSoftList() {
		// Starts empty so that a failed request yields a list with a network-failure message.
		SoftList list = new SoftList();
		try {
			HashMap params = new SoftListParams(this);
			String res = StringUtils.normalize(
					HttpClient.getInstance().get(
							"http://www.quizapp.example/api/$packagename$/apps",
							params)).trim();
			list = (SoftList) parseJson(res,SoftList.class);
		} catch (Exception e) {
			list.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return list;
	}

}
