/*
 * A channel entry with a getter and setter per field, matching the app_channel columns. selected
 * is an int flag rather than a boolean; LoaderTest reads it as 1, 1, 0 across its first channel
 * list.
 */
package com.brabelio.lib.bean;

public class ChannelItem extends BaseBean {
	private int id;
	private String name;
	private int orderId;
	private int selected;
	private int parentId;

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

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
}
