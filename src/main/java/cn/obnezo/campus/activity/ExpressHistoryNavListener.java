/*
 * Switches from the express screen to the evaluation history screen and finishes the express
 * screen, so Back does not return to it.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.view.View;

class ExpressHistoryNavListener implements View.OnClickListener {

    final ExpressActivity activity;

    ExpressHistoryNavListener (ExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ExpressHistoryEvaluationActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
