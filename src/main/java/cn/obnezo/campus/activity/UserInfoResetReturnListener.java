/*
 * Finishes the reset screen when the return view is clicked, submitting nothing.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UserInfoResetReturnListener implements OnClickListener {
	
	final UserInfoResetActivity activity;
	
	UserInfoResetReturnListener(UserInfoResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
