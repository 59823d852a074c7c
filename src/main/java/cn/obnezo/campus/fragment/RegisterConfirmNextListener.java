/*
 * Next button on the registration confirm step. It calls nextListener with position 0 and a null
 * user.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

class RegisterConfirmNextListener implements View.OnClickListener {
    final RegisterConfirmFragment registerConfirmFragment;

    RegisterConfirmNextListener(RegisterConfirmFragment registerConfirmFragment) {
        this.registerConfirmFragment = registerConfirmFragment;
    }

    @Override
    public void onClick(View v) {
        registerConfirmFragment.nextListener.onUserSubmitted(0, null);
    }
}
