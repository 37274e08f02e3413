/*
 * Delivers id-login results to the listener: any message the loader's common handling does not
 * consume reaches onIdLoginResult with its UserInfo payload.
 */
package com.brabelio.lib.api;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.UserInfo;

class IdLoginHandler extends Handler{
	final IdLoginLoader owner;

	IdLoginHandler(IdLoginLoader idloginloader) {
		super();
		owner = idloginloader;
	}

	@Override
	public void handleMessage(Message msg) { 
		if (owner.listener == null || owner.handleCommonMessage(owner.listener, msg))
			return;
		owner.listener.onIdLoginResult((UserInfo) msg.obj);
	}
}
