/*
 * Updates the user's dormitory and room from the spinner and room field: an empty room shows a
 * toast and keeps the screen open, an unchanged pair closes the screen, and any change is set on
 * the user and submitted.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import cn.obnezo.campus.R;

class UserInfoResetDormitoryListener implements OnClickListener {
	
	final UserInfoResetActivity activity;
	final Spinner spinner;

	UserInfoResetDormitoryListener(UserInfoResetActivity activity, Spinner spinner) {
		this.activity = activity;
		this.spinner = spinner;
	}
	
	@Override
	public void onClick(View v) {
		String dormitory = spinner.getSelectedItem().toString();
		String room = ((EditText)activity.findViewById(R.id.edit_room)).getText().toString();
		if (room.equals("")) {
			Toast.makeText(activity.context, "Input Room", Toast.LENGTH_SHORT).show();
		} else {
			// Both values must match to skip the submit; changing only the room still counts as a
			// change.
			if (activity.user.getDormitory().equals(dormitory) && 
				activity.user.getRoom().equals(room)) {
				activity.finish();
				return;
			}
			activity.user.setDormitory(dormitory);
        	activity.user.setRoom(room);
        	activity.submitChange();
		}
	}

}
