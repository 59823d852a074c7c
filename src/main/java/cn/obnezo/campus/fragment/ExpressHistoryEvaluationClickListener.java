/*
 * Opens the express history evaluation screen when clicked, starting
 * ExpressHistoryEvaluationActivity from the owning UserFragment's activity.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.ExpressHistoryEvaluationActivity;

class ExpressHistoryEvaluationClickListener implements View.OnClickListener {

    final UserFragment fragment;

    ExpressHistoryEvaluationClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(fragment.activity, ExpressHistoryEvaluationActivity.class);
        // The extra is an int, so the started screen must read "come" as an int extra.
        intent.putExtra("come", 0);
        fragment.startActivity(intent);

    }
}
