package com.brabelio.lib.api;

import cn.sharesdk.onekeyshare.OnShareButtonClickListener;

/**
 * Tells the listener that sharing has begun once the share button is pressed.
 */
class ShareButtonClickListener implements OnShareButtonClickListener {
	final ShareLoader owner;

	ShareButtonClickListener(ShareLoader shareloader) {
		owner = shareloader;
	}

	@Override
	public void onClick(String platform) {
		// Goes through sendMessage, so it reaches the loader's handler, not resultHandler.
		owner.sendMessage(0, "正在分享到" + platform + "...");
	}
}
