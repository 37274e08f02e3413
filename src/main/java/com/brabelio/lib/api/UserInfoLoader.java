/*
 * Fetches a user's profile by numeric id. submit starts a UserInfoThread, which requires a
 * logged-in user and calls fetchUserInfo to post UserInfoParams. UserInfoHandler passes the
 * resulting UserInfo to the listener set with setListener.
 */
package com.brabelio.lib.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

import java.util.HashMap;

public class UserInfoLoader extends BaseLoader {
	/**
	 * UserInfo Listener
	 * 
	 */
	public static interface UserInfoListener extends BaseListener {
		void onUserInfoLoaded(UserInfo userinfo);
	}

	UserInfoListener listener; 
	/**
	 * Sent as the "id" field; the constructor overwrites this default.
	 */
	int userId = 0;

	/**
	 * 设置回调
	 * 
	 * @param listener
	 */
	public void setListener(UserInfoListener listener) {
		this.listener = listener;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 * @param userid
	 */
	public UserInfoLoader(AppContext context, int userid) {
		super(context);
		handler = createHandler();
		this.userId = userid;
	}

	@Override
	@SuppressLint("HandlerLeak")
	protected Handler createHandler() {
		if (handler == null)
			handler = new UserInfoHandler(this);
		return handler;
	}

	@Override
	public void submit() {
		new UserInfoThread(this).start();
	}

	protected UserInfo fetchUserInfo() {
		// Starts empty so that a failed post or parse still returns an object with a
		// network-failure message rather than null.
		UserInfo uInfo = new UserInfo();
		String res;
		try {
			HashMap params = new UserInfoParams(this);
			res = StringUtils.normalize(
					HttpClient.getInstance().post(
							"http://www.quizapp.example/api/$packagename$/userinfo",
							params)).trim();
			uInfo = (UserInfo) parseJson(res, UserInfo.class);
		} catch (Exception e) {
			uInfo.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return uInfo;
	}
}
