/*
 * Starts logout on click. It shows a loading dialog, then asks the server to log out the stored
 * user id, and LogoutResultCallback closes the dialog and handles the answer.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.view.LoadingDialog;

/**
 * Log out
 */
class LogoutClickListener implements View.OnClickListener {

    final UserSettingsFragment fragment;

    LogoutClickListener(UserSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog is shown before the request so that either callback path has one to dismiss.
        LoadingDialog.show(fragment.getActivity(), true, null);
        ServerApi.logoutUser(SettingsPrefs.getUserId(), new LogoutResultCallback(this));
    }
}
