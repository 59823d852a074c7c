/*
 * Submits the daily sign-in when signCount shows the user has not signed today, keeping the
 * loading dialog up until UserSignSubmitCallback answers; when already signed it only shows a
 * toast.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.obnezo.campus.R;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

class UserSignButtonListener implements OnClickListener {
	final UserSignActivity activity;
	
	UserSignButtonListener(UserSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View button) {

		if ( activity.signCount == 1 ) { // 已经签到
			ToastUtil.showLong(activity.context, R.string.sign_server_displays_signed_text);
		} else { // 未签到
			LoadingDialog.show(activity.context); // 进度条
			// The user ID is sent as a string, and the callback gets this listener so it can reach
			// the activity.
			ServerApi.dailySign(SettingsPrefs.getUserId() + "", 1,
					new UserSignSubmitCallback(this));
		}
	}
}
