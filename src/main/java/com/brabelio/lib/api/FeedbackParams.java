/*
 * Builds the feedback request parameters from the task's suggestion and contact text.
 */
package com.brabelio.lib.api;

import java.util.HashMap;

class FeedbackParams extends HashMap {

	final FeedbackTask task;

	FeedbackParams(FeedbackTask feedbackTask) {
		task = feedbackTask;
		this.put("suggestion", task.suggestion);
		this.put("contact", task.contact);
	}

}
