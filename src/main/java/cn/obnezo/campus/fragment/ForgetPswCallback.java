/*
 * Handles the server reply to a password reset started by ForgetPswSubmitListener, reaching the
 * fragment through it. The loading dialog is closed first. Then the error text is toasted, or a
 * confirmation is shown and the activity finished.
 */
package cn.obnezo.campus.fragment;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ActionCallback;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

class ForgetPswCallback implements ActionCallback {

    final ForgetPswSubmitListener listener;

    ForgetPswCallback(ForgetPswSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int code) {
        LoadingDialog.dismiss(listener.fragment.activity);
        // code is a string resource id, converted with getString.
        ToastUtil.showShort(listener.fragment.getActivity(), listener.fragment.getString(code));
    }

    @Override
    public void onSuccess() {
        LoadingDialog.dismiss(listener.fragment.activity);
        ToastUtil.showShort(listener.fragment.getActivity(), listener.fragment.getString(R.string.profile_modify_success));
        listener.fragment.getActivity().finish();
    }

}
