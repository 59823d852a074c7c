/*
 * Opens ForgotPasswordActivity from the login screen. LoginActivity is not finished, so back from
 * recovery returns to it.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, ForgotPasswordActivity.class));
    }
}
