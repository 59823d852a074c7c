/*
 * Finishes the reset screen when the exit view is clicked, submitting nothing.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UserInfoResetExitListener implements OnClickListener {
	
	final UserInfoResetActivity activity;
	
	UserInfoResetExitListener(UserInfoResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
