package cn.obnezo.campus.activity;

import android.view.View;

/**
 * Highlights tab 1 of ExpressSenderActivity and shows fragment 1, passing false as
 * switchFragment's second argument.
 */
class SenderTab1ClickListener
		implements View.OnClickListener {
	final ExpressSenderActivity activity;

	SenderTab1ClickListener(ExpressSenderActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.selectTab(1);
		this.activity.switchFragment(1, false);
	}
}
