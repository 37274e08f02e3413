/*
 * Converts the string carried by a share message to an int with StringUtils.toInt and passes it to
 * onShareResult, unless common handling has consumed the message.
 */
package com.brabelio.lib.api;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.util.StringUtils;

/**
 * 分享页面处理
 * 
 * 
 */
class ShareHandler extends Handler {
	final ShareLoader owner;

	ShareHandler(ShareLoader shareloader) {
		super();
		owner = shareloader;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.listener == null || owner.handleCommonMessage(owner.listener, msg))
			return;
		owner.listener.onShareResult(StringUtils.toInt((String) msg.obj));
	}
}
