/*
 * Finishes the reset screen when the cancel button is clicked, submitting nothing.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UserInfoResetCancelButtonListener implements OnClickListener {
	
	final UserInfoResetActivity activity;
	
	UserInfoResetCancelButtonListener(UserInfoResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
