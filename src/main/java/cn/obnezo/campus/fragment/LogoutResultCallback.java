package cn.obnezo.campus.fragment;

import android.content.Intent;

import cn.obnezo.campus.activity.LoginActivity;
import cn.obnezo.campus.callback.LogoutCallback;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

import com.baidu.android.pushservice.PushManager;

class LogoutResultCallback implements LogoutCallback {

    /**
     * Holds the click listener, not a fragment; the fragment is reached through fragment.fragment.
     */
    final LogoutClickListener fragment;

    LogoutResultCallback(LogoutClickListener listener) {
        this.fragment = listener;
    }

    @Override
    public void onSuccess() {
        LoadingDialog.dismiss(fragment.fragment.activity);
        // Cleared before switching screens so the login page sees the user as logged out.
        SettingsPrefs.setLogin(false);
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so back cannot return to
        // logged-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(fragment.fragment.getActivity(), LoginActivity.class);
        fragment.fragment.startActivity(intent);
        //停止推送
        PushManager.stopWork(fragment.fragment.getActivity().getApplicationContext());
    }

    @Override
    public void onError(int errId) {
        LoadingDialog.dismiss(fragment.fragment.activity);
        ToastUtil.showLong(fragment.fragment.getActivity(), errId);
    }
}
