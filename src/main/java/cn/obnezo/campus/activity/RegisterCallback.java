/*
 * Handles the registration request's result. On success it stores the new account, then shows
 * RegisterSuccessFragment with the user and the creditregister string. On error it shows the error
 * code. The loading dialog is dismissed on both paths.
 */
package cn.obnezo.campus.activity;

import android.os.Bundle;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.UserCallback;
import cn.obnezo.campus.fragment.RegisterSuccessFragment;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

/**
 * 注册回调函数
 */
class RegisterCallback implements UserCallback {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorcode) {
        LoadingDialog.dismiss(activity.context);
        ToastUtil.showLong(activity.context, errorcode);
    }

    @Override
    public void onResult(User user, String creditregister) {
        LoadingDialog.dismiss(activity.context);
        // The account is the user id as a string, e.g. id 1024 gives "1024". It is saved to
        // SettingsPrefs and copied onto the activity's user, so it is carried in the Bundle below.
        String account = "" + user.getId();
        SettingsPrefs.setUserAccount(account);
        activity.user.setAccount(account);

        ToastUtil.showShort(activity.context, R.string.register_success);
        // The success fragment is built once and reused. Its arguments come from the first
        // successful result only, because setArguments runs just when the fragment is created.
        if (activity.successFragment == null) {
            activity.successFragment = new RegisterSuccessFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", activity.user);
            bundle.putString("creditregister", creditregister);
            activity.successFragment.setArguments(bundle);
        }
        // The fragment replaces the container's contents and is added to the back stack.
        // RegisterBackListener then detects RegisterSuccessFragment and finishes instead of
        // popping.
        activity.getFragmentManager().beginTransaction()
                .replace(R.id.register_fragment_container, activity.successFragment, null)
                .addToBackStack(null).commit();
    }
}
