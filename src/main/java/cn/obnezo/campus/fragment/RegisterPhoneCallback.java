/*
 * Receives the outcome of the request made from the phone step. On success it closes the loading
 * dialog, copies the phone and password fields into the shared user object, and hands that user to
 * the step listener with the fragment's pos. On error it closes the dialog and shows the message
 * resource as a long toast.
 */
package cn.obnezo.campus.fragment;

import cn.obnezo.campus.callback.CompletionCallback;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

class RegisterPhoneCallback implements CompletionCallback {
    final RegisterPhoneFragment registerPhoneFragment;

    RegisterPhoneCallback(RegisterPhoneFragment registerPhoneFragment) {
        this.registerPhoneFragment = registerPhoneFragment;
    }

    @Override
    public void onSuccess() {
        LoadingDialog.dismiss(registerPhoneFragment.activity);
        LogUtil.logDebug(RegisterPhoneFragment.TAG, "pos "
                + registerPhoneFragment.pos);
        // The phone text is kept on the fragment as well as being set on user below.
        registerPhoneFragment.phone = registerPhoneFragment.phoneEdit.getText().toString();
        String password = registerPhoneFragment.passwordEdit.getText().toString();
        registerPhoneFragment.user.setPhone(registerPhoneFragment.phone);
        registerPhoneFragment.user.setPwd(password);
        registerPhoneFragment.listener.onUserSubmitted(registerPhoneFragment.pos,
                registerPhoneFragment.user);
    }

    @Override
    public void onError(int messageId) {
        LoadingDialog.dismiss(registerPhoneFragment.activity);
        ToastUtil.showLong(registerPhoneFragment.getActivity(), messageId);
    }
}
