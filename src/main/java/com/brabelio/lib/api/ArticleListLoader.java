/*
 * Loads one page of articles for a category, keyword and tag. submit starts a worker thread that
 * serves the page from the cache or fetches it with loadArticleList. The handler made in the
 * constructor then delivers the outcome to the listener. The cache key and the request parameters
 * come from the same fields.
 */
package com.brabelio.lib.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.ArticleList;
import com.brabelio.lib.bean.KeyWord;
import com.brabelio.lib.bean.SearchCondition;
import com.brabelio.lib.common.AppLinks;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.CacheManager;
import com.brabelio.lib.util.LogUtils;
import com.brabelio.lib.util.StringUtils;

import java.util.Map;

/**
 * 文章列表加载类,通过catid,加载这个科目下面的所有文章列表
 */
public class ArticleListLoader extends BaseLoader
{ 
	public static interface ArticleListCallback extends BaseListener
	{
		public void onArticleListLoaded(ArticleList articleList);
	}
	/**
	 * Cache key prefix. The constructor appends the category, page, keyword and tag, so each page
	 * of each search is cached on its own.
	 */
	String cacheKey = "articlelist_cache_";	
	ArticleListCallback listener;

	String keyword = "";
	String tag = "";
	int cateId;
	int page;
	
	public ArticleListLoader(AppContext context , SearchCondition searchCondition,int page)
	{
		super(context);
		// The handler is built on the constructing thread, which therefore needs a looper;
		// messages from the worker are handled there.
		handler = createHandler();
		this.cateId = searchCondition.getCateId();
		this.page = page;
		tag = searchCondition.getTag();
		KeyWord keyword = searchCondition.getKeyword();
		if (keyword!=null) this.keyword = keyword.toString();
		LogUtils.log("cateId = "+ cateId);
		// For example, cateId 12 and page 3 with no keyword or tag give the key
		// "articlelist_cache_12-3--".
		cacheKey += cateId + "-"+ page + "-" + AppLinks.encode(this.keyword) + "-" + AppLinks.encode(tag);
		// CacheManager is set up here, before submit can start the worker that reads the cache.
		CacheManager.init(context);
	}
	
	public void setListener(ArticleListCallback listener){		
		this.listener = listener;
	}
	
	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler(){
		// Returns the existing handler if one is set, so repeated calls share one handler.
		if(handler == null){
			handler = new ArticleListHandler(this);
		}
		return handler;
	}
	
	@Override
	public void submit(){

		// Each call starts a separate worker thread; calls are not queued or merged.
		new ArticleListThread(this).start();
	}
	
	/**
	 * 从服务器获取文章列表
	 * @return
	 */
	protected ArticleList loadArticleList(){
		// Starting from an empty list means a failure in any step below returns an object carrying
		// the network-failure message instead of null.
		ArticleList rs = new ArticleList();

		try {
			String url = "http://www.quizbank.example/api/$packagename$/articles";
			Map params = new ArticleListParams(this);
			String result = HttpClient.getInstance().post(url, params);
			result = StringUtils.normalize(result).trim();
			rs = (ArticleList) parseJson(result, ArticleList.class);
			
		} catch (Exception e) {
			 rs.setError_message("网络访问失败,请稍候再试.");
			 e.printStackTrace();
		}
		return rs;
	}
	
	
}
