/*
 * Sets the typed phone number on the user and submits it when it differs from the stored one,
 * otherwise closes the screen; the input is not validated here.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import cn.obnezo.campus.R;

class UserInfoResetPhoneListener implements OnClickListener {
	
	final UserInfoResetActivity activity;
	
	UserInfoResetPhoneListener(UserInfoResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = ((EditText)activity.findViewById(R.id.edit_phone)).getText().toString();
    	if (!activity.user.getPhone().equals(phone)) {
    		activity.user.setPhone(phone);
        	activity.submitChange();
    	} else {
    		activity.finish();
    	}
	}

}
