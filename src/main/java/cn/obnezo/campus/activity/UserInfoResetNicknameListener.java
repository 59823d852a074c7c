/*
 * Sets the typed nickname on the user and submits it when it differs from the stored one,
 * otherwise closes the screen; an empty nickname is not checked and counts as a change.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import cn.obnezo.campus.R;

class UserInfoResetNicknameListener implements OnClickListener {
	
	final UserInfoResetActivity activity;
	
	UserInfoResetNicknameListener(UserInfoResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String nickname = ((EditText)activity.findViewById(R.id.edit_nickname)).getText().toString();
    	if (!activity.user.getNickname().equals(nickname)) {
    		activity.user.setNickname(nickname);
        	activity.submitChange();
    	} else {
    		activity.finish();
    	}
	}

}
