/*
 * Builds the request parameters for the answer list: the task's ids and its category id as a
 * string.
 */
package com.brabelio.lib.api;

import java.util.HashMap;

class AnswerListParams extends HashMap {

	final AnswerListTask task;

	AnswerListParams(AnswerListTask answerListTask) {
		task = answerListTask;
		this.put("ids", task.ids);
		this.put("catId", String.valueOf(task.catId));
	}

}
