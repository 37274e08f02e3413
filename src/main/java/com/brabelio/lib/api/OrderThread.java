/*
 * Creates the order on a separate thread, refusing without a network call when the context has no
 * logged-in user.
 */
package com.brabelio.lib.api;

import com.brabelio.lib.bean.Order;
import com.brabelio.lib.util.LogUtils;

class OrderThread extends Thread {
	final OrderTask task;

	OrderThread(OrderTask orderTask) {
		task = orderTask;
	}

	public void run() {
		if (task.context.getLoginUser() == null)
			task.sendMessage(-1, "未登陆,非法操作!");
		else {
			task.sendMessage(0, "正在创建安全支付通道");
			try {
				HttpClient.init(task.context);
				Order res = task.fetchOrder();
				// The Order object itself is sent on success; on failure the server's error
				// message is logged and forwarded.
				if (task.isSuccess(res))
					task.sendMessage(1, res);
				else {
					LogUtils.log("发现服务器返回的错误" + res.getError_message());
					task.sendMessage(-1, res.getError_message());
				}

			} catch (Exception e) {
				e.printStackTrace();
				task.sendMessage(-1, "系统运行异常");
			}
		}
	}
}
