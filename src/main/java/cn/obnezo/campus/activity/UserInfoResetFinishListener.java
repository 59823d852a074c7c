/*
 * Finishes the reset screen when clicked, without submitting any change.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UserInfoResetFinishListener implements OnClickListener {
	
	final UserInfoResetActivity activity;
	
	UserInfoResetFinishListener(UserInfoResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
