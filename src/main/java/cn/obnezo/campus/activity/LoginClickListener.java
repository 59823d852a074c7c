/*
 * Sign-in button of LoginActivity. It shows the loading dialog and copies the account, password
 * and push id into the activity's shared User. It then calls ServerApi.loginUser with mode "1",
 * and LoginCallback dismisses the dialog on either result.
 */
package cn.obnezo.campus.activity;

import android.view.View;

import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.view.LoadingDialog;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoadingDialog.show(activity.context);
        activity.user.setAccount(activity.accountInput.getText().toString());
        activity.user.setPwd(activity.passwordInput.getText().toString());
        activity.user.setBaiduPushID(SettingsPrefs.getPushId());
        ServerApi.loginUser(activity.user, "1", new LoginCallback(this));
    }
}
