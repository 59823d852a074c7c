/*
 * Leaves the express screen for the user experience screen and finishes the express activity, so
 * Back does not return to it.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.view.View;

class UserExperienceNavListener implements View.OnClickListener {

    final ExpressActivity activity;

    UserExperienceNavListener (ExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, UserExperienceActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
