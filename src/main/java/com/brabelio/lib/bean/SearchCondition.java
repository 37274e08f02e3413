package com.brabelio.lib.bean;

import java.io.Serializable;

/**
 * What an article search asks for: a category, a tag and a keyword.
 */
public class SearchCondition implements Serializable {
	private final int cateId;
	private final String tag;
	/**
	 * May be null when a search asks only for a category or tag.
	 */
	private final KeyWord keyword;

	public SearchCondition(int cateId, String tag, KeyWord keyword) {
		this.cateId = cateId;
		this.tag = tag;
		this.keyword = keyword;
	}

	public int getCateId() {
		return cateId;
	}

	public String getTag() {
		return tag;
	}

	public KeyWord getKeyword() {
		return keyword;
	}
}
