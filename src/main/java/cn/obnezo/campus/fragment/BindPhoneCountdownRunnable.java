/*
 * Runs the resend cooldown on the bind-phone send-code button, one tick per run. Each run lowers
 * the fragment's countdown; while time remains it shows the seconds in blue and reposts itself on
 * the fragment's handler.
 */
package cn.obnezo.campus.fragment;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.LogUtil;

class BindPhoneCountdownRunnable implements Runnable {

    final UserBindPhoneFragment fragment;

    BindPhoneCountdownRunnable(UserBindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.countdown--;
        LogUtil.logDebug(UserBindPhoneFragment.tag, "TimeRunnable " + fragment.countdown);
        // Example: countdown 3 becomes 2, the label ends in (2) and another tick is posted. At 1
        // it becomes 0, the button turns red, shows the plain label, and no further tick is
        // scheduled.
        if (fragment.countdown > 0) {
            fragment.sendCodeButton.setTextColor(fragment.getResources().getColor(R.color.obnezo_blue));
            fragment.sendCodeButton.setText(fragment.getResources().getString(R.string.send_verify_code) + "(" + fragment.countdown + ")");
            fragment.handler.postDelayed(this, UserBindPhoneFragment.tickMillis);
        } else {
            fragment.sendCodeButton.setTextColor(fragment.getResources().getColor(R.color.obnezo_red));
            fragment.sendCodeButton.setText(R.string.send_verify_code);
        }
    }

}
