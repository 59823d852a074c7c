/*
 * Opens the user info screen for a result with request code 100. It is started on the host
 * activity, so that activity's onActivityResult gets the answer.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.UserInfoActivity;

class UserInfoResultClickListener implements View.OnClickListener {

    final UserFragment fragment;

    UserInfoResultClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.startActivityForResult(new Intent(fragment.activity, UserInfoActivity.class), 100);
    }
}
