/*
 * Requests the reset-password SMS code. A click during the countdown only toasts the seconds left.
 * Otherwise, a phone number that passes checkPhone is stored on the fragment and a code is
 * requested for it.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;
import cn.smssdk.SMSSDK;

/**
 * 重置密码页面
 * 发送验证码
 */
class RetriPwdSendCodeClickListener implements View.OnClickListener {

    final UserRetriPwdFragment1 fragment;

    RetriPwdSendCodeClickListener(UserRetriPwdFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // remainingSeconds is set to countdownSeconds by RetriPwdSmsHandler after a successful
        // send, then counted down by RetriPwdCountdownRunnable, so this blocks repeat sends.
        if (fragment.remainingSeconds > 0) {
            ToastUtil.showShort(fragment.getActivity(), "童鞋，再等等" + fragment.remainingSeconds + "秒");
        } else {
            if (fragment.checkPhone()) {  //电话符合格式，发送
                // The text is stored untrimmed; each SDK call trims it, so the later submit uses
                // the same number.
                fragment.phone = fragment.phoneEditText.getText().toString();
                LoadingDialog.show(fragment.getActivity(), true, null);
                SMSSDK.getVerificationCode(UserRetriPwdFragment1.countryCode, fragment.phone.trim()); //发送已写的电话
            }
        }
    }
}
