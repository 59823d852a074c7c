/*
 * Opens the user info screen on click through the host activity's startActivity, without asking
 * for a result.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.UserInfoActivity;

/**
 * 用户信息
 */
class UserInfoClickListener implements View.OnClickListener {

    final UserFragment fragment;

    UserInfoClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.startActivity(new Intent(fragment.activity, UserInfoActivity.class));
    }
}
