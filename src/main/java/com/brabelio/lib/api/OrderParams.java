/*
 * Sends only the product id as the order-creation parameter.
 */
package com.brabelio.lib.api;

import java.util.HashMap;

class OrderParams extends HashMap {

	final OrderTask task;

	OrderParams(OrderTask orderTask) {
		task = orderTask;
		this.put("product_id", task.productId);
	}

}
