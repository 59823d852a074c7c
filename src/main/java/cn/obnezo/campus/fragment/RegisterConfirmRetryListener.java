/*
 * Retry button on the registration confirm step. It passes the fragment's stored pos and a null
 * user to nextListener, whereas the next button always sends 0.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

class RegisterConfirmRetryListener implements View.OnClickListener {
    final RegisterConfirmFragment registerConfirmFragment;

    RegisterConfirmRetryListener(RegisterConfirmFragment registerConfirmFragment) {
        this.registerConfirmFragment = registerConfirmFragment;
    }

    @Override
    public void onClick(View v) {
        registerConfirmFragment.nextListener.onUserSubmitted(
                registerConfirmFragment.pos, null);
    }
}
