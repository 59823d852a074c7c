/*
 * Opens the payment screen for the current order under the key "orderID" and sets result code 1 on
 * the order activity.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OrderInfoPayClickListener implements View.OnClickListener {
	final OrderInfoLoader loader;
	
	OrderInfoPayClickListener(OrderInfoLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("orderID", loader.activity.orderNumber);
		intent.putExtras(bundle);
		intent.setClass(loader.activity.context, PayActivity.class);
		loader.activity.startActivity(intent);
		// setResult does not finish the activity; the result reaches the caller only when this
		// activity later finishes.
		loader.activity.setResult(1,
				new Intent(loader.activity.context, ShoppingTrolleyActivity.class));
	}
}
