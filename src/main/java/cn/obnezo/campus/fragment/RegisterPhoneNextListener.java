/*
 * Next button on the phone step. Only when validateInputs passes does it request verification for
 * the phone field's current text; otherwise the click does nothing.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

class RegisterPhoneNextListener implements View.OnClickListener {
    final RegisterPhoneFragment registerPhoneFragment;

    RegisterPhoneNextListener(RegisterPhoneFragment registerPhoneFragment) {
        this.registerPhoneFragment = registerPhoneFragment;
    }

    @Override
    public void onClick(View v) {
        if (registerPhoneFragment.validateInputs()) {
            registerPhoneFragment.requestVerification(registerPhoneFragment.phoneEdit.getText()
                    .toString());
        }
    }
}
