/*
 * Moves the express screen's pager back to its first page, index 0, when the control is clicked.
 */
package cn.obnezo.campus.activity;

import android.view.View;

class ExpressTabResetListener implements View.OnClickListener {

    final ExpressActivity activity;

    ExpressTabResetListener (ExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pager.setCurrentItem(0);
    }
}
