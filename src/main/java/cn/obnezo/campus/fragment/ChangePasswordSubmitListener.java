/*
 * Reads the old, new and repeated passwords from the fragment's layout, checks them, and sends a
 * change request for the stored user id. The reply goes to a ChangePasswordCallback that holds
 * this listener and closes the loading dialog shown here.
 */
package cn.obnezo.campus.fragment;

import android.view.View;
import android.widget.EditText;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.util.Validator;
import cn.obnezo.common.view.LoadingDialog;

class ChangePasswordSubmitListener implements View.OnClickListener {

    final UserChangePasswordFragment fragment;

    ChangePasswordSubmitListener(UserChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String oldPassword = ((EditText) fragment.rootView.findViewById(R.id.old_psw_edit_text)).getText().toString();
        String newPassword = ((EditText) fragment.rootView.findViewById(R.id.new_psw_edit_text)).getText().toString();
        String confirmPassword = ((EditText) fragment.rootView.findViewById(R.id.new_psw_edit_once_more)).getText().toString();
        // Only the new password is tested, first for strength and then for agreement with the
        // repeat. The old password is sent as typed.
        if (!Validator.isValidPassword(newPassword)) {
            ToastUtil.showShort(fragment.activity, R.string.profile_password_not_strong);
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            ToastUtil.showShort(fragment.activity, R.string.profile_inconsistent_password);
            return;
        }

        // The dialog is shown just before the request, so that whichever reply path the callback
        // takes has a dialog to dismiss.
        LoadingDialog.show(fragment.getActivity());
        ServerApi.changePassword(SettingsPrefs.getUserId() + "", oldPassword, newPassword,
                new ChangePasswordCallback(this));
    }

}
