/*
 * Saves the date chosen in the picker as the user's birthday, submitting only when it differs from
 * the stored value and otherwise just closing the screen.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;

class UserInfoResetBirthdayListener implements OnClickListener {
	
	final UserInfoResetActivity activity;
	final DatePicker picker;

	UserInfoResetBirthdayListener(UserInfoResetActivity activity, DatePicker picker) {
		this.activity = activity;
		this.picker = picker;
	}
	
	@Override
	public void onClick(View v) {
		// DatePicker months are zero-based, hence the +1; e.g. year Y, month 0, day 9 gives
		// "Y.1.9", with no zero padding.
		String birthday = picker.getYear() + "." + (picker.getMonth()+1)
                + "." + picker.getDayOfMonth();
        if (!activity.user.getBirthday().equals(birthday)) {
        	activity.user.setBirthday(birthday);
        	activity.submitChange();
        } else {
        	activity.finish();
        }
	}

}
