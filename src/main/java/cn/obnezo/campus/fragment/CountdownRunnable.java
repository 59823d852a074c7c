/*
 * Runs the resend cooldown on RegisterVerifyFragment's send-code button. Each run lowers countdown
 * by one. While time remains it shows the seconds in blue and reposts itself; at zero it turns the
 * button red with the plain fetch label.
 */
package cn.obnezo.campus.fragment;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.LogUtil;

class CountdownRunnable implements Runnable {

    final RegisterVerifyFragment fragment;

    CountdownRunnable(RegisterVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.countdown--;
        LogUtil.logDebug(RegisterVerifyFragment.tag, "TimeRunnable " + fragment.countdown);
        // Example: VerifyResultHandler sets 30, the first tick shows (29), and the thirtieth run
        // drops it to 0 and stops posting.
        if (fragment.countdown > 0) {
            // The button is enabled in both branches, so it stays clickable during the wait.
            fragment.sendCodeButton.setEnabled(true);
            fragment.sendCodeButton.setTextColor(fragment.activity.getResources().getColor(R.color.obnezo_blue));
            fragment.sendCodeButton.setText(fragment.activity.getResources().getString(R.string.fetch_verify_code_waiting) + "(" + fragment.countdown + ")");
            fragment.handler.postDelayed(this, RegisterVerifyFragment.tickMillis);
        } else {
            fragment.sendCodeButton.setEnabled(true);
            fragment.sendCodeButton.setTextColor(fragment.activity.getResources().getColor(R.color.obnezo_red));
            fragment.sendCodeButton.setText(fragment.activity.getString(R.string.fetch_verify_code));
        }
    }

}
