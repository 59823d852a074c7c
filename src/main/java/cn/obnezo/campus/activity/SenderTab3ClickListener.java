package cn.obnezo.campus.activity;

import android.view.View;

/**
 * Highlights tab 3 of ExpressSenderActivity and shows fragment 3, passing false as
 * switchFragment's second argument.
 */
class SenderTab3ClickListener
		implements View.OnClickListener {
	final ExpressSenderActivity activity;

	SenderTab3ClickListener(ExpressSenderActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.selectTab(3);
		this.activity.switchFragment(3, false);
	}
}
