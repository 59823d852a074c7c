/*
 * Checks the new password and its repeat from the fragment's layout. It then asks the server to
 * reset the password for the fragment's phone number, and a ForgetPswCallback holding this
 * listener handles the reply.
 */
package cn.obnezo.campus.fragment;

import android.view.View;
import android.widget.EditText;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.util.Validator;
import cn.obnezo.common.view.LoadingDialog;

class ForgetPswSubmitListener implements View.OnClickListener {

    final UserForgetPswFragment fragment;

    ForgetPswSubmitListener(UserForgetPswFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String newPassword = ((EditText) fragment.rootView.findViewById(R.id.new_psw_edit_text)).getText().toString();
        String confirmPassword = ((EditText) fragment.rootView.findViewById(R.id.new_psw_edit_once_more)).getText().toString();
        // Strength is checked before agreement, so a weak password gets the strength message even
        // when the two fields differ.
        if (!Validator.isValidPassword(newPassword)) {
            ToastUtil.showShort(fragment.activity, R.string.profile_password_not_strong);
            return;
        }

        if (!newPassword.equals(confirmPassword)) {
            ToastUtil.showShort(fragment.activity, fragment.getString(R.string.profile_inconsistent_password));
            return;
        }

        // The dialog opens right before the request, and the callback closes it on either outcome.
        LoadingDialog.show(fragment.getActivity(), true, null);
        ServerApi.resetPassword(fragment.phone, newPassword, new ForgetPswCallback(this));
    }

}
