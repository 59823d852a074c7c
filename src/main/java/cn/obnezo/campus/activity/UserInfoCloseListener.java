/*
 * Finishes the user info screen when its close view is clicked.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UserInfoCloseListener implements OnClickListener {

	final UserInfoActivity activity;
	
	UserInfoCloseListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
