/*
 * Calls the express activity's showSecondStep when the refresh control is clicked. The clicked
 * view is not used.
 */
package cn.obnezo.campus.activity;

import android.view.View;

class ExpressRefreshClickListener implements View.OnClickListener {

    final ExpressActivity activity;

    ExpressRefreshClickListener (ExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSecondStep();
    }
}
