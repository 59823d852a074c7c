package cn.obnezo.campus.activity;

import android.view.View;

class OrderProcessBackListener
		implements View.OnClickListener {
	final ExpressOrderProcessActivity activity;

	OrderProcessBackListener(ExpressOrderProcessActivity activity) {
		this.activity = activity;
	}

	/**
	 * Same path as the hardware back key.
	 */
	public void onClick(View view) {
		this.activity.onBackPressed();
	}
}
