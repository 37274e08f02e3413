/*
 * Passes the error reporter's messages to its listener. Codes 0 and -1 go through the common
 * handling. Any other code's text is parsed into onResult's int, or 0 when it is not numeric.
 */
package com.brabelio.lib.api;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.util.StringUtils;

class ErrorReportHandler extends Handler {
	final ErrorReporter task;

	ErrorReportHandler(ErrorReporter errorReporter) {
		task = errorReporter;
	}

	public void handleMessage(Message msg) {
		// With no listener set, the message is dropped.
		if (task.listener == null)
			return;
		if (task.handleCommonMessage(task.listener, msg))
			return;
		task.listener.onResult(StringUtils.toInt((String) msg.obj));
	}

}
