/*
 * Launches UserSignActivity for a result with request code 100 through the fragment's activity
 * field, so the result reaches that activity rather than MainFragment.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.UserSignActivity;

class SignClickListener implements View.OnClickListener {
    final MainFragment mainFragment;

    SignClickListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        mainFragment.activity.startActivityForResult(new Intent(
                        mainFragment.getActivity(),
                        UserSignActivity.class),
                100);
    }
}
