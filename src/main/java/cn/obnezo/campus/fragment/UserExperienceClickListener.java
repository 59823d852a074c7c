/*
 * Opens the user experience screen for a result with request code 0. It is started on the host
 * activity, so the result goes to that activity's onActivityResult, not the fragment's.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.UserExperienceActivity;

class UserExperienceClickListener implements View.OnClickListener {

    final UserFragment fragment;

    UserExperienceClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().startActivityForResult(new Intent(fragment.activity, UserExperienceActivity.class), 0);
    }
}
