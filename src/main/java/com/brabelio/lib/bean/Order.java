package com.brabelio.lib.bean;

/**
 * An unpaid order that the server made for one product.
 */
public class Order extends BaseBean {
	private String order_no;
	private String product_id;
	/**
	 * Kept as text, as the server sends it, such as "198.00".
	 */
	private String price;

	public String getOrder_no() {
		return order_no;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getPrice() {
		return price;
	}
}
