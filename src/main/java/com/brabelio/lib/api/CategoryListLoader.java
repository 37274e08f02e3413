/*
 * Loads the category list. submit starts a CategoryListThread that uses the cache or
 * loadCategoryList, and CategoryListHandler delivers the result to the listener on the
 * constructing thread.
 */
package com.brabelio.lib.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.CategoryList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.Map;

public class CategoryListLoader extends BaseLoader
{ 
	public static interface CategoryListCallback extends BaseListener
	{
		public void onCategoryListLoaded(CategoryList categoryList);
	}
	/**
	 * Nothing is appended to this key, so one cached category list serves every loader instance.
	 */
	String cacheKey = "questioncategorylist_cache_";	
	CategoryListCallback listener;
	
	public CategoryListLoader(AppContext context)
	{
		super(context);
		// The handler is built on the constructing thread, which needs a looper; CacheManager is
		// set up before any submit.
		handler = createHandler();
		CacheManager.init(context);
	}
	
	public void setListener(CategoryListCallback listener)
	{
		this.listener = listener;
	}
	
	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler(){
		if(handler == null){
			handler = new CategoryListHandler(this);
		}
		return handler;
	}
	
	
	@Override
	public void submit(){
		new CategoryListThread(this).start();
	}
	
	/**
	 * 从服务器获取分类列表
	 * @return
	 */
	protected CategoryList loadCategoryList(){
		// Starting from an empty list means a failure below returns an object with the
		// network-failure message, not null.
		CategoryList rs = new CategoryList();
		try {
			String url = "http://www.quizbank.example/api/$packagename$/cats";
			Map params = new CategoryListParams(this);
			String result = HttpClient.getInstance().post(url,params);
			result = StringUtils.normalize(result).trim();
			rs = (CategoryList) parseJson(result, CategoryList.class);
		} catch (Exception e) {
			 rs.setError_message("网络访问失败,请稍候再试.");
			 e.printStackTrace();
		}
		return rs;
	}
	
	
}
