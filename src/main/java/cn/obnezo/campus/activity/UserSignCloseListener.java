/*
 * Finishes the sign-in screen when its close view is clicked.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UserSignCloseListener implements OnClickListener {
	final UserSignActivity activity;
	
	UserSignCloseListener(UserSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
