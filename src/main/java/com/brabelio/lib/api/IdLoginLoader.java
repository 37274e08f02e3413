/*
 * Logs a user in by numeric id and password. submit starts an IdLoginThread, which validates the
 * fields, calls requestIdLogin to post them as IdLoginParams, and reports each outcome through
 * sendMessage. IdLoginHandler then passes the UserInfo to the listener set with setListener.
 * createHandler builds that handler once and returns the same instance on later calls.
 */
package com.brabelio.lib.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;

public class IdLoginLoader extends BaseLoader {
	/**
	 * IdLogin Listener
	 * 
	 */
	public static interface IdLoginListener extends BaseListener {
		void onIdLoginResult(UserInfo userinfo);
	}

	IdLoginListener listener;

	int userId;
	String password;

	/**
	 * 设置回调
	 * 
	 * @param listener
	 */
	public void setListener(IdLoginListener listener) {
		this.listener = listener;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 * @param userid
	 * @param password
	 */
	public IdLoginLoader(AppContext context, int userid, String password) {
		super(context);
		handler = createHandler();
		this.userId = userid;
		this.password = password;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (handler == null)
			handler = new IdLoginHandler(this);
		return handler;
	}

	@Override
	public void submit() {
		new IdLoginThread(this).start();
	}

	/**
	 * 登录
	 */
	protected UserInfo requestIdLogin() {
		// Starts empty so that a failed post or parse still returns an object carrying a
		// network-failure message instead of null.
		UserInfo uInfo = new UserInfo();
		String res;
		try {
			HashMap params = new IdLoginParams(this);
			res = StringUtils.normalize(
					HttpClient.getInstance().post(
							"https://www.quizapp.example/api/$packagename$/idlogin",
							params)).trim();
			uInfo = (UserInfo) parseJson(res, UserInfo.class);
		} catch (Exception e) {
			uInfo.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return uInfo;
	}
	
}
