/*
 * Closes the order detail screen when back is clicked, leaving any result set earlier unchanged.
 */
package cn.obnezo.campus.activity;

import android.view.View;

class OrderInfoBackClickListener implements View.OnClickListener {
	final OrderInfoActivity activity;
	
	OrderInfoBackClickListener(OrderInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
