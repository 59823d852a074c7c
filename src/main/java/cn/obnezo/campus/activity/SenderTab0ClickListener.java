package cn.obnezo.campus.activity;

import android.view.View;

/**
 * Highlights tab 0 of ExpressSenderActivity and shows fragment 0, passing false as
 * switchFragment's second argument.
 */
class SenderTab0ClickListener
		implements View.OnClickListener {
	final ExpressSenderActivity activity;

	SenderTab0ClickListener(ExpressSenderActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.selectTab(0);
		this.activity.switchFragment(0, false);
	}
}
