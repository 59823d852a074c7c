/*
 * Sends a click on the complaint screen's back control through the activity's normal back-press
 * handling.
 */
package cn.obnezo.campus.activity;

import android.view.View;

class ComplainBackListener implements View.OnClickListener {

    final ExpressComplainActivity activity;

    ComplainBackListener (ExpressComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
