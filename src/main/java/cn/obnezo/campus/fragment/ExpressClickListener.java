/*
 * Launches ExpressActivity for a result with request code 100. Because the call goes through the
 * fragment's activity field, the result is delivered to that activity's onActivityResult, not to
 * MainFragment.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.ExpressActivity;

class ExpressClickListener implements View.OnClickListener {
    final MainFragment mainFragment;

    ExpressClickListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        mainFragment.activity.startActivityForResult(new Intent(
                        mainFragment.getActivity(),
                        ExpressActivity.class),
                100);
    }
}
