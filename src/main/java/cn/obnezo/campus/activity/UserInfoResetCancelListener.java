/*
 * Finishes the reset screen on a cancel click, leaving the stored user unchanged.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UserInfoResetCancelListener implements OnClickListener {
	
	final UserInfoResetActivity activity;
	
	UserInfoResetCancelListener(UserInfoResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
