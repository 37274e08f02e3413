/*
 * Sets up a question load for one category. The constructor fixes the category, starts at page 1
 * and builds the cache key; createHandler supplies a QuestionListHandler, and submit starts a
 * QuestionListThread. loadQuestionList posts the request and parses the reply.
 */
package com.brabelio.lib.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.QuestionList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.Map;

public class QuestionListLoader extends BaseLoader
{ 
	/**
	 * Besides the loaded list with its category and page, the callback declares start, progress
	 * (loaded out of total) and completion methods.
	 */
	public static interface QuestionListCallback extends BaseListener
	{
		public void onQuestionListLoaded(QuestionList questionList,int categoryId, int page);
		public void onLoadStart();
		public void onProgress(QuestionList list, int loaded, int total);
		public void onComplete();

	}
	/**
	 * A constant 2; being protected, subclasses in other packages can read it.
	 */
	protected final int pageSize  = 2;
	String cacheKey = "questionlist_cache_";	
	QuestionListCallback listener;
    boolean useCache = false;
	int categoryId;
	int page;
	
	public QuestionListLoader(AppContext context, int categoryId)
	{
		super(context);
		// The handler is built on the constructing thread, which therefore needs a looper.
		handler = createHandler();
		this.categoryId = categoryId;
		page =1;
		useCache = true;
		// The page is 1 here, so categoryId 4 gives the key questionlist_cache_4-1.
		cacheKey += categoryId + "-"+ page;
		CacheManager.init(context);
	}
	
	public void setListener(QuestionListCallback listener)
	{
		this.listener = listener;
	}
	
	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler(){
		if(handler == null){
			handler = new QuestionListHandler(this);
		}
		return handler;
	}
	
	
	@Override
	public void submit(){
		new QuestionListThread(this).start();
	}
	
	/**
	 * 从服务器获取题目列表
	 * @return
	 */
	protected QuestionList loadQuestionList(){
		// Starting from an empty list means a failure below returns an object with the
		// network-failure message, not null.
		QuestionList rs = new QuestionList();
		try {
			String url = "http://www.quizbank.example/api/$packagename$/questions";
			Map params = new QuestionListParams(this);
			String result = HttpClient.getInstance().post(url,params);
			result = StringUtils.normalize(result).trim();
			rs = (QuestionList) parseJson(result, QuestionList.class);
		} catch (Exception e) {
			 rs.setError_message("网络访问失败,请稍候再试.");
			 e.printStackTrace();
		}
		return rs;
	}
	
	
}
