/*
 * A question type with id, name, description and count, mirroring the app_qtype columns.
 * LoaderTest expects counts 80, 25 and 0, so a type may have no questions.
 */
package com.brabelio.lib.bean;

public class Qtype extends BaseBean {
	private int id;
	private String name;
	private String desc;
	private int count;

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

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
