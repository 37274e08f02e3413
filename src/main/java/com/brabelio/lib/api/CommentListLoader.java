/*
 * Loads one page of comments for a course. submit starts a CommentListThread that uses the cache
 * or loadCommentList, and CommentListHandler delivers the result to the listener on the
 * constructing thread.
 */
package com.brabelio.lib.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.CommentList;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.StringUtils;

import java.util.Map;

public class CommentListLoader extends BaseLoader
{ 
	public static interface CommentListCallback extends BaseListener
	{
		public void onCommentListLoaded(CommentList commentList);
	}
	String cacheKey = "commentlist_cache_";	
	CommentListCallback listener;

	String keyword = "";
	String tag = "";
	int courseId;
	int page;
	
	public CommentListLoader(AppContext context , int courseId,int page)
	{
		super(context);
		// The handler is built on the constructing thread, which therefore needs a looper.
		handler = createHandler();
		this.courseId = courseId;
		this.page = page;
		// For example, courseId 7 and page 2 give the key commentlist_cache_7-2, so each page is
		// cached on its own.
		cacheKey += courseId + "-"+ page;
		CacheManager.init(context);
	}
	
	public void setListener(CommentListCallback listener){
		this.listener = listener;
	}
	
	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler(){
		if(handler == null){
			handler = new CommentListHandler(this);
		}
		return handler;
	}
	
	@Override
	public void submit(){

		new CommentListThread(this).start();
	}
	
	/**
	 * 从服务器获取评论列表
	 * @return
	 */
	protected CommentList loadCommentList(){
		// Starting from an empty list means a failure below returns an object with the
		// network-failure message, not null.
		CommentList rs = new CommentList();

		try {
			String url = "http://manager.quizbank.example/?g=android&m=comment";
			Map params = new CommentListParams(this);
			String result = HttpClient.getInstance().post(url, params);
			result = StringUtils.normalize(result).trim();
			rs = (CommentList) parseJson(result, CommentList.class);
			
		} catch (Exception e) {
			 rs.setError_message("网络访问失败,请稍候再试.");
			 e.printStackTrace();
		}
		return rs;
	}
	
	
}
