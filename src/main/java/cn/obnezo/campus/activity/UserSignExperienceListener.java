/*
 * Opens the experience screen from the sign-in screen on click, with no extras passed.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class UserSignExperienceListener implements OnClickListener {
	final UserSignActivity activity;
	
	UserSignExperienceListener(UserSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, UserExperienceActivity.class));
	}
}
