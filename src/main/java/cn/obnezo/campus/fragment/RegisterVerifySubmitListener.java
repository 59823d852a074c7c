/*
 * Submit button on the verification step. When validateCode passes it sends the country code, the
 * trimmed phone and the entered code to SMSSDK; this listener does not handle the outcome.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

import cn.smssdk.SMSSDK;

class RegisterVerifySubmitListener implements View.OnClickListener {
    final RegisterVerifyFragment registerVerifyFragment;

    RegisterVerifySubmitListener(RegisterVerifyFragment registerVerifyFragment) {
        this.registerVerifyFragment = registerVerifyFragment;
    }

    @Override
    public void onClick(View v) {
        if (registerVerifyFragment.validateCode()) {
            /**
             * 提交验证码，其中的code表示验证码，如“1357"
             */
            SMSSDK.submitVerificationCode(
                    RegisterVerifyFragment.countryCode,
                    registerVerifyFragment.phone.trim(), registerVerifyFragment.code);
        }
    }
}
