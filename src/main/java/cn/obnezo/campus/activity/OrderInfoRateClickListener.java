/*
 * Opens the confirm-and-rate screen for the current order under "OrderID". Unlike the confirm
 * listener, it uses startActivity, so no result returns.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OrderInfoRateClickListener implements View.OnClickListener {
	final OrderInfoLoader loader;
	
	OrderInfoRateClickListener(OrderInfoLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("OrderID", loader.activity.orderNumber);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		loader.activity.startActivity(intent.setClass(loader.activity.context,
				ComfirmRateActivity.class));
	}
}
