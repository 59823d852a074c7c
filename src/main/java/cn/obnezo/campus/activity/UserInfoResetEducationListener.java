/*
 * Maps the checked education radio button to a code and submits it when it differs from the user's
 * stored value, otherwise closing the screen.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.obnezo.campus.R;

class UserInfoResetEducationListener implements OnClickListener {
	
	final UserInfoResetActivity activity;
	
	UserInfoResetEducationListener(UserInfoResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int selectedId = ((RadioGroup)activity.findViewById(R.id.group_education)).getCheckedRadioButtonId();
        RadioButton radioText = ((RadioButton)activity.findViewById(selectedId));
        // The label is compared with three string resources: undergraduate becomes "1", graduate
        // "2" and doctor "3"; a label matching none is kept as its own text.
        String education = (String) radioText.getText();
        if (education.equals(activity.getString(R.string.settings_radio_education_undergraduate))) {
        	education = "1";
        }
        if (education.equals(activity.getString(R.string.settings_radio_education_graduate))) {
        	education = "2";
        }
        if (education.equals(activity.getString(R.string.settings_radio_education_doctor))) {
        	education = "3";
        }
        // The stored education is compared as a code string, so e.g. picking graduate while "2" is
        // stored just closes the screen.
        if (!activity.user.getEducation().equals(education)) {
        	activity.user.setEducation(education);
        	activity.submitChange();
        } else {
        	activity.finish();
        }
	}

}
