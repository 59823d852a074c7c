/*
 * Handles back on the settings screen by checking the fragment in back_fragment: when it is a
 * UserSettingsFragment the activity finishes, and the fragment back stack is popped in every case.
 */
package cn.obnezo.campus.activity;

import android.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;

import cn.obnezo.campus.R;
import cn.obnezo.campus.fragment.UserSettingsFragment;

class UserSettingsBackListener implements OnClickListener {
	
	final UserSettingsActivity activity;
	
	UserSettingsBackListener(UserSettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Fragment settingFragment = activity.getFragmentManager().findFragmentById(
				R.id.back_fragment);
		// Exact class equality is used, so a subclass of UserSettingsFragment would not trigger
		// finish.
		if (settingFragment.getClass().equals(UserSettingsFragment.class)) {
			activity.finish();
		}
		activity.getFragmentManager().popBackStack();
	}

}
