/*
 * Leaves the guide for LoginActivity. Finishing the guide keeps it off the back stack, so back
 * from login does not return to it.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.view.View;

class GuideEnterClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideEnterClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
