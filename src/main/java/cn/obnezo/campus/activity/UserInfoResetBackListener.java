/*
 * Finishes the reset screen on click without submitting any change.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UserInfoResetBackListener implements OnClickListener {
	
	final UserInfoResetActivity activity;
	
	UserInfoResetBackListener(UserInfoResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
