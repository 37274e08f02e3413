/*
 * Packs an error report into request parameters: the error type, the remark and the question id as
 * a string.
 */
package com.brabelio.lib.api;

import java.util.HashMap;

class ErrorReportParams extends HashMap {
	final ErrorReporter task;

	ErrorReportParams(ErrorReporter errorReporter) {
		task=errorReporter;
		put("error_type", task.errorType);
		put("error_remark", task.errorRemark);
		put("question_id", String.valueOf(task.questionId));

	}

}
