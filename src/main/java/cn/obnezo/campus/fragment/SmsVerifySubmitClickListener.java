/*
 * Submits the typed code on click. Only when isValidCode accepts it is a loading dialog shown and
 * verifyCode sent with the phone number stored by the send click, trimmed the same way.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

import cn.obnezo.common.view.LoadingDialog;
import cn.smssdk.SMSSDK;

/**
 * 验证找回密码
 * 点击提交验证码
 */
class SmsVerifySubmitClickListener implements View.OnClickListener {

    final UserSMSverifyFragment fragment;

    SmsVerifySubmitClickListener(UserSMSverifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 输入验证码符合格式，提交
        if (fragment.isValidCode()) {
            LoadingDialog.show(fragment.getActivity(), true, null);
            SMSSDK.submitVerificationCode(UserSMSverifyFragment.COUNTRY_CODE, fragment.phoneNumber.trim(), fragment.verifyCode);
        }
    }
}
