package com.brabelio.lib.api;

import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.brabelio.lib.util.LogUtils;

import java.util.Map;

/**
 * Sees the content before it goes to the picked platform; every platform gets it as the loader set
 * it, so it only logs what is shared where.
 */
class ShareContentCustomizer implements ShareContentCustomizeCallback {
	final ShareLoader owner;

	ShareContentCustomizer(ShareLoader shareloader) {
		owner = shareloader;
	}

	@Override
	public void onShare(String platform, Map<String, Object> content) {
		// content is left unchanged, so each platform gets what the loader set; a missing text
		// logs null.
		LogUtils.log("分享到" + platform + ": " + content.get("text"));
	}
}
