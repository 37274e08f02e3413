/*
 * Request fields for one page of a course's comments: courseId and page, both sent as decimal
 * text.
 */
package com.brabelio.lib.api;

import java.util.HashMap;

/**
 * 获取评论列表的请求参数
 */
class CommentListParams extends HashMap{
		final CommentListLoader loader;
		CommentListParams(CommentListLoader loader){
			this.loader = loader;
			put("courseId",String.valueOf(loader.courseId));
			put("page",String.valueOf(loader.page));
		}
	}
