/*
 * Turns the checked sex radio button into a code and submits it when it differs from the stored
 * value, otherwise closing the screen.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.obnezo.campus.R;

class UserInfoResetSexListener implements OnClickListener {
	
	final UserInfoResetActivity activity;
	
	UserInfoResetSexListener(UserInfoResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = ((RadioGroup)activity.findViewById(R.id.group_sex)).getCheckedRadioButtonId();
        String label = ((RadioButton)activity.findViewById(id)).getText().toString();
        // Only the male label is checked: it maps to "1", and any other label, whatever its text,
        // maps to "2".
        String sex = label.equals(activity.getString(R.string.common_male_text)) ? "1" : "2";  
    	
        if (!activity.user.getSex().equals(sex)) {
        	activity.user.setSex(sex);
        	activity.submitChange();
        } else {
        	activity.finish();
        }
	}

}
