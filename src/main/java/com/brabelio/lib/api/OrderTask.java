/*
 * Creates an order for one product. submit starts an OrderThread, which requires a logged-in user
 * and calls fetchOrder to POST the product id and parse the Order reply. OrderHandler then gives
 * the order to the listener.
 */
package com.brabelio.lib.api;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Order;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

/**
 * 创建订单，需要在已登录的状态下执行
 * 
 */
public class OrderTask extends BaseLoader {
	String productId;
	OrderListener listener;

	public void setListener(OrderListener listener) {
		this.listener = listener;
	}

	public interface OrderListener extends BaseListener {
		public void onOrder(Order res);
	}

	public OrderTask(AppContext context, String productId) {
		super(context);
		handler = createHandler();
		this.productId = productId;
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected Handler createHandler() {
		if (handler == null)
			handler = new OrderHandler(this);
		return handler;
	}

	@Override
	public void submit() {
		new OrderThread(this).start();
	}

	protected Order fetchOrder() {
		Order res = new Order();
		try {
			OrderParams params = new OrderParams(this);
			res = (Order) parseJson(StringUtils.normalize(HttpClient.getInstance().post(
					"http://www.service.example/api/$packagename$/createOrder", params)).trim(),
					Order.class);
		} catch (Exception e) {
			// If the request or parsing throws, the empty Order created above is returned with an
			// error message set.
			res.setError_message("网络访问失败,请稍候再试.");
			e.printStackTrace();
		}
		return res;
	}
}
