/*
 * Closes the order list screen when its close control is clicked by finishing the activity.
 */
package cn.obnezo.campus.activity;

import android.view.View;

class ViewOrderCloseListener implements View.OnClickListener {

    final ViewOrderInfoActivity activity;

    ViewOrderCloseListener (ViewOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
