/*
 * Asks the server to cancel the order shown by the loader's activity; each click sends a new
 * request with a fresh OrderCancelHandler.
 */
package cn.obnezo.campus.activity;

import android.view.View;

import cn.obnezo.campus.callback.ServerApi;

class OrderInfoCancelClickListener implements View.OnClickListener {
	final OrderInfoLoader loader;
	
	OrderInfoCancelClickListener(OrderInfoLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void onClick(View v) {
		ServerApi.cancelOrder(loader.activity.orderNumber, new OrderCancelHandler(this));
	}
}
