package com.brabelio.lib.api;

import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Told by the share dialog, on a thread of its own, how posting to the platform went; passes it to
 * the loader's result handler.
 */
class ShareActionListener implements PlatformActionListener {
	final ShareLoader owner;

	ShareActionListener(ShareLoader shareloader) {
		owner = shareloader;
	}

	@Override
	public void onComplete(String platform, HashMap<String, Object> content) {
		// The platform name travels as obj; ShareResultHandler then starts the server report.
		owner.resultHandler.sendMessage(owner.resultHandler.obtainMessage(1, platform));
	}

	@Override
	public void onError(String platform, Throwable error) {
		// Code -1 reaches the listener's onError through handleCommonMessage.
		owner.resultHandler.sendMessage(owner.resultHandler.obtainMessage(-1, "分享失败:" + error.getMessage()));
	}
}
