/*
 * Receives the outcome of the phone-binding request for UserBindPhoneFragment. Both paths first
 * close the loading dialog. Then it either shows the error text, or saves the fragment's user
 * locally, reports success and clears the inputs.
 */
package cn.obnezo.campus.fragment;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.DoneCallback;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

class BindPhoneCallback implements DoneCallback {

    final UserBindPhoneFragment fragment;

    BindPhoneCallback(UserBindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code) {
        LoadingDialog.dismiss(fragment.activity);
        // code is a string resource id, so getString turns it into text before the toast shows it.
        ToastUtil.showLong(fragment.getActivity(), fragment.getString(code));
    }

    @Override
    public void onSuccess() {
        LoadingDialog.dismiss(fragment.activity);
        UserDao.getInstance(fragment.activity).saveOrUpdate(fragment.user);
        ToastUtil.showLong(fragment.getActivity(), fragment.getString(R.string.profile_modify_success));
        fragment.resetInputs();
    }

}
