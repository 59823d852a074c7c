/*
 * Closes the reset screen on click by calling finish, without submitting a change.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UserInfoResetCloseListener implements OnClickListener {
	
	final UserInfoResetActivity activity;
	
	UserInfoResetCloseListener(UserInfoResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
