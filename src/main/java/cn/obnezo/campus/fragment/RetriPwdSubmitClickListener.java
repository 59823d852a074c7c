/*
 * Submits the typed code on click. Only when checkCode accepts it is a loading dialog shown and
 * the code sent with the phone number stored by the send click, trimmed the same way.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

import cn.obnezo.common.view.LoadingDialog;
import cn.smssdk.SMSSDK;

/**
 * 重置密码页面
 * 点击提交验证码
 */
class RetriPwdSubmitClickListener implements View.OnClickListener {

    final UserRetriPwdFragment1 fragment;

    RetriPwdSubmitClickListener(UserRetriPwdFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 输入验证码符合格式，提交
        if (fragment.checkCode()) {
            LoadingDialog.show(fragment.getActivity(), true, null);
            SMSSDK.submitVerificationCode(UserRetriPwdFragment1.countryCode, fragment.phone.trim(), fragment.code);
        }
    }
}
