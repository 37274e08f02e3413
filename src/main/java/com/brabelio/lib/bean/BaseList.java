package com.brabelio.lib.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of results from the server: the items and the server's total over all pages.
 */
public class BaseList<T> extends BaseBean {
	/**
	 * Stays empty, not null, when the reply has no list field.
	 */
	private List<T> list = new ArrayList<T>();
	private int total;

	public List<T> getList() {
		return list;
	}

	public int getTotal() {
		return total;
	}
}
