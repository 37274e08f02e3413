/*
 * Logs a user in by user name and password. submit starts a LoginThread, which validates the
 * fields and calls requestLogin to post them as LoginParams. Outcomes go through sendMessage to
 * the LoginHandler, which passes a UserInfo to the listener set with setListener.
 */
package com.brabelio.lib.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;

public class LoginLoader extends BaseLoader {
	/**
	 * Login Listener
	 * 
	 */
	public static interface LoginListener extends BaseListener {
		void onLoginResult(UserInfo userInfo);
	}

	LoginListener listener;

	/**
	 * These empty defaults are replaced by whatever the constructor receives.
	 */
	String username = "";
	String password = "";

	/**
	 * 设置回调
	 * 
	 * @param listener
	 */
	public void setListener(LoginListener listener) {
		this.listener = listener;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 * @param username
	 * @param password
	 */
	public LoginLoader(AppContext context, String username, String password) {
		super(context);
		handler = createHandler();
		this.username = username;
		this.password = password;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (handler == null)
			handler = new LoginHandler(this);
		return handler;
	}

	@Override
	public void submit() {
		new LoginThread(this).start();
	}

	/**
	 * 登录
	 */
	protected UserInfo requestLogin() {
		// Starts empty so that a failed post or parse returns an object carrying a network-failure
		// message rather than null.
		UserInfo uInfo = new UserInfo();
		String res;
		try {
			HashMap params = new LoginParams(this);
			res = StringUtils.normalize(
					HttpClient.getInstance().post(
							"https://www.quizapp.example/api/$packagename$/login",
							params)).trim();
			uInfo = (UserInfo) parseJson(res, UserInfo.class);
		} catch (Exception e) {
			uInfo.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return uInfo;
	}
	
}
