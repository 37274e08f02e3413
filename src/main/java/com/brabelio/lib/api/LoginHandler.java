/*
 * Hands login results on to the listener's onLoginResult as a UserInfo, after the loader's common
 * message handling has had first pick.
 */
package com.brabelio.lib.api;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.UserInfo;

class LoginHandler extends Handler{
	final LoginLoader owner;

	LoginHandler(LoginLoader loginloader) {
		super();
		owner = loginloader;
	}

	@Override
	public void handleMessage(Message msg) { 
		if (owner.listener == null || owner.handleCommonMessage(owner.listener, msg))
			return;
		owner.listener.onLoginResult((UserInfo) msg.obj);
	}
}
