/*
 * Starts third-party authorization from the login screen. Creating WechatLoginHelper with type 1
 * begins the authorization, and ThirdPartyLoginCallback receives the outcome.
 */
package cn.obnezo.campus.activity;

import android.view.View;

import cn.obnezo.campus.callback.WechatLoginHelper;

class ThirdPartyLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ThirdPartyLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //用户选择用微信登陆
        new WechatLoginHelper(activity.context, 1, new ThirdPartyLoginCallback(this));
    }
}
