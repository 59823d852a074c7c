/*
 * Closes the contact screen when its close control is clicked by finishing the activity.
 */
package cn.obnezo.campus.activity;

import android.view.View;

class ContactCloseListener implements View.OnClickListener {

    final ExpressContactActivity activity;

    ContactCloseListener (ExpressContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
