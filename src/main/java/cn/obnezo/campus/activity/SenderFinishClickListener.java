package cn.obnezo.campus.activity;

import android.view.View;

/**
 * Closes ExpressSenderActivity on click by finishing it directly, without going through back-press
 * handling.
 */
class SenderFinishClickListener
		implements View.OnClickListener {
	final ExpressSenderActivity activity;

	SenderFinishClickListener(ExpressSenderActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
