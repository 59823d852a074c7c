/*
 * Opens the settings screen on click, starting UserSettingsActivity through the owning
 * UserFragment without asking for a result.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.UserSettingsActivity;

/**
 * 设置
 */
class UserSettingsClickListener implements View.OnClickListener {

    final UserFragment fragment;

    UserSettingsClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.activity, UserSettingsActivity.class));
    }
}
