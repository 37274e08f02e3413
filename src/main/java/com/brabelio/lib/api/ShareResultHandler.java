package com.brabelio.lib.api;

import android.os.Handler;
import android.os.Message;

/**
 * Share outcomes: a failure goes to the listener as an error text, a completed share is reported
 * to the server by the share thread.
 */
class ShareResultHandler extends Handler {
	final ShareLoader owner;

	ShareResultHandler(ShareLoader shareloader) {
		super();
		owner = shareloader;
	}

	@Override
	public void handleMessage(Message msg) {
		// Without a listener, a completed share is not reported to the server either.
		if (owner.listener == null || owner.handleCommonMessage(owner.listener, msg))
			return;
		// Any code besides 0 and -1 starts the report.
		owner.startShareThread();
	}
}
