/*
 * Lets the user skip the wait on the registration success screen. It cancels the countdown timer
 * if one exists, shows the loading dialog, and logs in the new user, with
 * RegisterSuccessSignListener handling the reply.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.common.view.LoadingDialog;

class RegisterSuccessClickListener implements View.OnClickListener {
    final RegisterSuccessFragment registerSuccessFragment;

    RegisterSuccessClickListener(RegisterSuccessFragment registerSuccessFragment) {
        this.registerSuccessFragment = registerSuccessFragment;
    }

    @Override
    public void onClick(View v) {
        // Cancelling first stops the timer's onFinish from starting a second login later.
        if (registerSuccessFragment.countDownTimer != null) {
            registerSuccessFragment.countDownTimer.cancel();
        }
        LoadingDialog.show(registerSuccessFragment.activity);
        ServerApi.loginUser(registerSuccessFragment.user,
                "1",
                new RegisterSuccessSignListener(this));
    }
}
