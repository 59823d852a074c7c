/*
 * Handles the server's answer to a logout started by LogoutClickListener. Both paths first dismiss
 * the loading dialog that listener showed. Success clears the login flag, restarts at the login
 * screen and stops push work. Failure shows the error as a long toast.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;

import cn.obnezo.campus.activity.LoginActivity;
import cn.obnezo.campus.callback.LogoutCallback;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

import com.baidu.android.pushservice.PushManager;

class LogoutResultCallback implements LogoutCallback {

    final LogoutClickListener listener;

    LogoutResultCallback(LogoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        LoadingDialog.dismiss(listener.fragment.activity);
        SettingsPrefs.setLogin(false);
        Intent intent = new Intent();
        // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so Back
        // cannot lead to the logged-in screens again.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(listener.fragment.getActivity(), LoginActivity.class);
        listener.fragment.startActivity(intent);
        //停止推送
        PushManager.stopWork(listener.fragment.getActivity().getApplicationContext());
    }

    @Override
    public void onError(int errId) {
        LoadingDialog.dismiss(listener.fragment.activity);
        ToastUtil.showLong(listener.fragment.getActivity(), errId);
    }
}
