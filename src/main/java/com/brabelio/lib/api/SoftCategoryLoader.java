/*
 * Loads the list of app categories. submit starts a SoftCategoryThread, which either serves the
 * cache or calls fetchSoftCategories, a GET with SoftCategoryParams. The SoftCategoryHandler then
 * caches non-empty lists and passes them to the listener.
 */
package com.brabelio.lib.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.SoftCategoryList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;

public class SoftCategoryLoader extends BaseLoader {
	/**
	 * One fixed key is shared by the thread's cache lookup and the handler's cache write.
	 */
	String cacheKey = "softcategorylist_cache_";

	public static interface SoftCategoryListener extends BaseListener {
		public void onSoftCategoryLoaded(SoftCategoryList list);
	}

	SoftCategoryListener listener;

	/**
	 * 设置回调
	 * 
	 * @param listener
	 */
	public void setListener(SoftCategoryListener listener) {
		this.listener = listener;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public SoftCategoryLoader(AppContext context) {
		super(context);
		handler = createHandler();
		// CacheManager is initialised here, before the thread or the handler calls
		// CacheManager.getInstance.
		CacheManager.init(context);
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (handler == null)
			handler = new SoftCategoryHandler(this);
		return handler;
	}

	@Override
	public void submit() {
		new SoftCategoryThread(this).start();
	}

	/**
	 * 获取信息列表
	 */
	protected SoftCategoryList fetchSoftCategories() {
		// Starts empty so that a failed request returns a list carrying a network-failure message.
		SoftCategoryList list = new SoftCategoryList();
		try {
			HashMap params = new SoftCategoryParams(this);
			String res = StringUtils.normalize(HttpClient.getInstance().get(
					"http://www.quizapp.example/api/$packagename$/appCats", params))
					.trim();
			list = (SoftCategoryList) parseJson(res,SoftCategoryList.class);
		} catch (Exception e) {
			list.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return list;
	}

}
