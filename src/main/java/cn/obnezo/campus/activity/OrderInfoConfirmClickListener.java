/*
 * Opens the confirm-and-rate screen for the current order, passing the order number under
 * "OrderID" and starting it for result with request code 1. OrderInfoLoader attaches it in page
 * state 7.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OrderInfoConfirmClickListener implements View.OnClickListener {
	final OrderInfoLoader loader;
	
	OrderInfoConfirmClickListener(OrderInfoLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("OrderID", loader.activity.orderNumber);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		loader.activity.startActivityForResult(intent.setClass(loader.activity.context,
				ComfirmRateActivity.class), 1);
	}
}
