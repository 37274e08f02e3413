/*
 * An article as parsed from the server's JSON: id, title and content, read-only.
 */
package com.brabelio.lib.bean;

public class Article extends BaseBean {
	private int id;
	private String title;
	private String content;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
