/*
 * Next button on the name step. An empty name shows a toast. Otherwise the text is saved on the
 * fragment and on the shared user, and the user goes to the step listener with the fragment's pos.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.util.ToastUtil;

class RegisterUserNextListener implements View.OnClickListener {
    final RegisterUserFragment registerUserFragment;

    RegisterUserNextListener(RegisterUserFragment registerUserFragment) {
        this.registerUserFragment = registerUserFragment;
    }

    @Override
    public void onClick(View v) {
        // Only exactly empty text is rejected, so a name made of spaces passes.
        if (registerUserFragment.nameEdit.getText().toString().equals("")) {
            ToastUtil.showShort(registerUserFragment.getActivity(),
                    R.string.register_error_user_empty);
        } else {
            LogUtil.logDebug(RegisterUserFragment.tag, "pos "
                    + registerUserFragment.pos);
            registerUserFragment.userName = registerUserFragment.nameEdit
                    .getText()
                    .toString();
            registerUserFragment.user.setName(registerUserFragment.userName);
            registerUserFragment.listener
                    .onUserSubmitted(registerUserFragment.pos, registerUserFragment.user);
        }
    }
}
