/*
 * Ticks the resend countdown of UserRetriPwdFragment1. Each run lowers remainingSeconds by one.
 * While time remains, it shows the seconds on the send button in white and reposts itself on the
 * fragment's handler after requestDelayMs.
 */
package cn.obnezo.campus.fragment;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.LogUtil;

/**
 * 重置密码
 * 倒数线程
 */
class RetriPwdCountdownRunnable implements Runnable {

    final UserRetriPwdFragment1 fragment;

    RetriPwdCountdownRunnable(UserRetriPwdFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.remainingSeconds--;
        LogUtil.logDebug(UserRetriPwdFragment1.TAG, "TimeRunnable " + fragment.remainingSeconds);
        if (fragment.remainingSeconds > 0) {
            fragment.sendCodeButton.setTextColor(fragment.getResources().getColor(R.color.color_white));
            fragment.sendCodeButton.setText(fragment.getResources().getString(R.string.label_input_code_btn) + "(" + fragment.remainingSeconds + ")");
            fragment.handler.postDelayed(this, UserRetriPwdFragment1.requestDelayMs);
        } else {
            fragment.sendCodeButton.setTextColor(fragment.getResources().getColor(R.color.color_yellow));
            fragment.sendCodeButton.setText(R.string.label_input_code_btn);
        }
    }
}
