/*
 * A category as the server sends it, with a getter and setter per field. The fields line up with
 * the app_category columns that DatabaseManager creates. parentId holds the id of the parent
 * category, so a category nests under another; in LoaderTest the third category, 力学, has parentId
 * 1. Being a BaseBean, it also carries error_message and can be cached.
 */
package com.brabelio.lib.bean;

public class Category extends BaseBean {
	private int id;
	private String name;
	private String desc;
	private int type;
	private int parentId;
	private int version;
	private int count;
	private int isFree;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getIsFree() {
		return isFree;
	}

	public void setIsFree(int isFree) {
		this.isFree = isFree;
	}
}
