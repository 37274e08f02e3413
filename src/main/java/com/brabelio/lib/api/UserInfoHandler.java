/*
 * Passes a UserInfo payload to onUserInfoLoaded when a listener is set and the loader's common
 * message handling has not consumed the message.
 */
package com.brabelio.lib.api;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.UserInfo;

class UserInfoHandler extends Handler{
	final UserInfoLoader owner;

	UserInfoHandler(UserInfoLoader userinfoloader) {
		super();
		owner = userinfoloader;
	}

	@Override
	public void handleMessage(Message msg) { 
		if (owner.listener == null || owner.handleCommonMessage(owner.listener, msg))
			return;
		owner.listener.onUserInfoLoaded((UserInfo) msg.obj);
	}
}
