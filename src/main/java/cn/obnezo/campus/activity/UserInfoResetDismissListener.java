/*
 * Finishes the reset screen on click, so nothing is submitted.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UserInfoResetDismissListener implements OnClickListener {
	
	final UserInfoResetActivity activity;
	
	UserInfoResetDismissListener(UserInfoResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
