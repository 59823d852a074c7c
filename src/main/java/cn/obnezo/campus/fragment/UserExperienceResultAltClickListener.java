/*
 * Opens the user experience screen for a result with request code 100. It is started on the host
 * activity, so the result reaches that activity's onActivityResult, not the fragment's.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.UserExperienceActivity;

class UserExperienceResultAltClickListener implements View.OnClickListener {

    final UserFragment fragment;

    UserExperienceResultAltClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.startActivityForResult(new Intent(fragment.activity, UserExperienceActivity.class), 100);
    }
}
