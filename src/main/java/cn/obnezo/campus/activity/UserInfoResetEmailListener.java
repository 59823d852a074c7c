/*
 * Checks the typed email with Validator.isEmail: an invalid one shows an error toast and keeps the
 * screen open, an unchanged one closes it, and a new one is set on the user and submitted.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.util.Validator;

class UserInfoResetEmailListener implements OnClickListener {
	
	final UserInfoResetActivity activity;
	
	UserInfoResetEmailListener(UserInfoResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String email = ((EditText)activity.findViewById(R.id.edit_email)).getText().toString();
    	if (Validator.isEmail(email)) {
    		// The comparison is exact, so a value differing only in letter case is treated as a
    		// change.
    		if (!activity.user.getEmail().equals(email)) {
    			activity.user.setEmail(email);
	        	activity.submitChange();
    		} else {
    			activity.finish();
    		}
    	} else {
    		ToastUtil.showShort(activity.context, R.string.settings_email_input_error);
    	}
	}

}
