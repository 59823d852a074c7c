/*
 * Closes the shopping trolley screen on click by calling finish on the activity it was built with.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ShoppingTrolleyCloseListener implements OnClickListener {
	
	final ShoppingTrolleyActivity activity;
	
	ShoppingTrolleyCloseListener(ShoppingTrolleyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
