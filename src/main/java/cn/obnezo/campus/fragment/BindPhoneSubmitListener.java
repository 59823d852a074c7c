/*
 * Sends the typed verification code to the SMS SDK for checking, together with the trimmed phone
 * number and the fixed country code.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

import cn.smssdk.SMSSDK;

class BindPhoneSubmitListener implements View.OnClickListener {

    final UserBindPhoneFragment fragment;

    BindPhoneSubmitListener(UserBindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String code = fragment.codeEdit.getText().toString();
        // Nothing is submitted when the fragment's validateCode rejects the code.
        if (fragment.validateCode(code)) {
            String phone = fragment.phoneInput.getText().toString();
            SMSSDK.submitVerificationCode(UserBindPhoneFragment.countryCode, phone.trim(), code);
        }
    }

}
