/*
 * Page request fields: the category id and the page number as strings. They are read once, so each
 * page needs a new map.
 */
package com.brabelio.lib.api;

import java.util.HashMap;

class QuestionListParams extends HashMap{
	final QuestionListLoader owner;

	QuestionListParams(QuestionListLoader questionlistloader) {
		super();
		owner = questionlistloader; 
		put("catId", String.valueOf(owner.categoryId));
		put("page", String.valueOf(owner.page));
	}
}
