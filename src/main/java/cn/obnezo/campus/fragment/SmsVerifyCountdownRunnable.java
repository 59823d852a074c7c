/*
 * Ticks the resend countdown of UserSMSverifyFragment. Each run lowers remainingSeconds by one.
 * While time remains, it shows the seconds on the verify button in white and reposts itself on the
 * fragment's handler after TIMER_INTERVAL.
 */
package cn.obnezo.campus.fragment;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.LogUtil;

class SmsVerifyCountdownRunnable implements Runnable {

    final UserSMSverifyFragment fragment;

    SmsVerifyCountdownRunnable(UserSMSverifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.remainingSeconds--;
        LogUtil.logDebug(UserSMSverifyFragment.TAG, "TimeRunnable " + fragment.remainingSeconds);
        if (fragment.remainingSeconds > 0) {
            fragment.verifyButton.setTextColor(fragment.getResources().getColor(R.color.color_white));
            fragment.verifyButton.setText(fragment.getResources().getString(R.string.label_input_code_btn) + "(" + fragment.remainingSeconds + ")");
            fragment.handler.postDelayed(this, UserSMSverifyFragment.TIMER_INTERVAL);
        } else {
            fragment.verifyButton.setTextColor(fragment.getResources().getColor(R.color.color_yellow));
            fragment.verifyButton.setText(R.string.label_input_code_btn);
        }
    }
}
