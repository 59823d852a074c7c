/*
 * Asks the SMS SDK to send a verification code to the typed phone number, but only when the
 * fragment's cooldown has run out.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

import cn.smssdk.SMSSDK;
import cn.obnezo.common.util.ToastUtil;

class BindPhoneSendCodeListener implements View.OnClickListener {

    final UserBindPhoneFragment fragment;

    BindPhoneSendCodeListener(UserBindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A positive countdown means a code went out recently, so a toast shows the seconds left
        // and no request is made.
        if (fragment.countdown > 0) {
            ToastUtil.showShort(fragment.getActivity(), "童鞋，再等等" + fragment.countdown + "秒");
        } else {
            String phone = fragment.phoneInput.getText().toString();
            // The number is trimmed and paired with the fragment's fixed country code.
            SMSSDK.getVerificationCode(UserBindPhoneFragment.countryCode, phone.trim());
        }
    }

}
