/*
 * Countdown on the registration success screen. Each tick shows the whole seconds left. When time
 * runs out it shows the loading dialog and logs in the new user, handing the reply to
 * RegisterSuccessCountdownSignListener.
 */
package cn.obnezo.campus.fragment;

import android.os.CountDownTimer;

import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.common.view.LoadingDialog;

class RegisterSuccessCountdown extends CountDownTimer {
    final RegisterSuccessFragment registerSuccessFragment;

    public RegisterSuccessCountdown(
            RegisterSuccessFragment registerSuccessFragment, long millisInFuture,
            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.registerSuccessFragment = registerSuccessFragment;
    }

    @Override
    public void onFinish() {
        // login
        LoadingDialog.show(registerSuccessFragment.activity);
        ServerApi.loginUser(registerSuccessFragment.user,
                "1",
                new RegisterSuccessCountdownSignListener(this));
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4800 ms left shows 4.
        registerSuccessFragment.countdownView.setText(millisUntilFinished / 1000
                + "秒后自动跳转");
    }

}
