/*
 * Reports a completed share to the server on a thread of its own. On success it sends code 1 with
 * the Simple's result code as text. Otherwise it sends code -1 with an error text.
 */
package com.brabelio.lib.api;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.util.LogUtils;

/**
 * Reports a completed share to the server and passes its result code on.
 */
class ShareThread extends Thread {
	final ShareLoader owner;

	ShareThread(ShareLoader shareloader) {
		super();
		owner = shareloader;
	}

	@Override
	public void run() {
		try {
			HttpClient.init(owner.context);
			Simple res = owner.fetchShareInfo();
			// A null reply gets the same network failure text the loaders use.
			if (res == null) {
				owner.sendMessage(-1, "网络访问失败,请稍候再试.");
			} else if (owner.isSuccess(res)) {
				owner.sendMessage(1, res.toString());
			} else {
				LogUtils.log("发现服务器返回的错误" + res.getError_message());
				owner.sendMessage(-1, res.getError_message());
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.sendMessage(-1, "系统运行异常");
		}
	}
}
