package cn.obnezo.campus.activity;

import android.view.View;

/**
 * Highlights tab 2 of ExpressSenderActivity and shows fragment 2, passing false as
 * switchFragment's second argument.
 */
class SenderTab2ClickListener
		implements View.OnClickListener {
	final ExpressSenderActivity activity;

	SenderTab2ClickListener(ExpressSenderActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.selectTab(2);
		this.activity.switchFragment(2, false);
	}
}
