/*
 * Opens the evaluation history screen over the express screen. Unlike ExpressHistoryNavListener it
 * does not finish the activity, so Back returns here.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.view.View;

class ExpressHistoryOpenListener implements View.OnClickListener {

    final ExpressActivity activity;

    ExpressHistoryOpenListener (ExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ExpressHistoryEvaluationActivity.class);
        activity.startActivity(intent);
    }
}
