/*
 * Request parameters for one article page. Keyword and tag are passed through AppLinks.encode, the
 * same way they appear in the cache key.
 */
package com.brabelio.lib.api;

import com.brabelio.lib.common.AppLinks;

import java.util.HashMap;

/**
 * 获取列表的请求参数
 */
class ArticleListParams extends HashMap{
		final ArticleListLoader loader;
		ArticleListParams(ArticleListLoader loader){
			this.loader = loader;
			put("catId",String.valueOf(loader.cateId));
			put("page",String.valueOf(loader.page));
			put("keyword",AppLinks.encode(loader.keyword));
			put("tag",AppLinks.encode(loader.tag));

		}
	}
