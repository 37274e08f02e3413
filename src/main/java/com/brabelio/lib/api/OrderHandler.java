/*
 * Passes a created order to the listener once handleCommonMessage has declined the message; every
 * message is ignored when no listener is set.
 */
package com.brabelio.lib.api;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.bean.Order;

class OrderHandler extends Handler {
	final OrderTask task;

	OrderHandler(OrderTask orderTask) {
		task = orderTask;
	}

	public void handleMessage(Message msg) {
		if (task.listener == null)
			return;
		if (task.handleCommonMessage(task.listener, msg))
			return;
		task.listener.onOrder((Order) msg.obj);
	}
}
