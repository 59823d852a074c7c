/*
 * Handles the server reply to a password change started by ChangePasswordSubmitListener, reaching
 * the fragment through that listener. It closes the loading dialog first. Then it toasts the error
 * text, or on success toasts a confirmation and finishes the host activity.
 */
package cn.obnezo.campus.fragment;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.RefreshCallback;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

class ChangePasswordCallback implements RefreshCallback {

    final ChangePasswordSubmitListener listener;

    ChangePasswordCallback(ChangePasswordSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int code) {
        LoadingDialog.dismiss(listener.fragment.activity);
        // code is a string resource id and is turned into text before being shown.
        ToastUtil.showShort(listener.fragment.activity, listener.fragment.getString(code));
    }

    @Override
    public void onSuccess() {
        LoadingDialog.dismiss(listener.fragment.activity);
        ToastUtil.showShort(listener.fragment.activity, listener.fragment.getString(R.string.profile_modify_success));
        listener.fragment.activity.finish();
    }

}
