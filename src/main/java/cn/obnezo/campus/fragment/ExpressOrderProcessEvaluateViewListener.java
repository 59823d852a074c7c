/*
 * Starts ExpressEvaluationActivity from the fragment, with the fragment's orderId as the order_id
 * extra.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.ExpressEvaluationActivity;

class ExpressOrderProcessEvaluateViewListener implements View.OnClickListener {
    final ExpressOrderProcessFragment owner;

    ExpressOrderProcessEvaluateViewListener(ExpressOrderProcessFragment expressOrderProcessFragment) {
        this.owner = expressOrderProcessFragment;
    }

    @Override
    public void onClick(View v) {
        Intent evaluateIntent = new Intent(owner.getActivity() , ExpressEvaluationActivity.class);
        // Shares this key with ExpressOrderProcessEvaluateClickListener; the two must stay in
        // step.
        evaluateIntent.putExtra("order_id" , owner.orderId);
        owner.startActivity(evaluateIntent);
    }
}
