package cn.obnezo.campus.activity;

import android.view.View;

/**
 * The filter control of the courier board opens the options menu (company and dormitory filters).
 */
class SenderFilterClickListener
		implements View.OnClickListener {
	final ExpressSenderActivity activity;

	SenderFilterClickListener(ExpressSenderActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.openOptionsMenu();
	}
}
