/*
 * Opens ExpressEvaluationActivity for the current order, passing the fragment's orderId under
 * order_id and starting it from the fragment.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.ExpressEvaluationActivity;

class ExpressOrderProcessEvaluateClickListener implements View.OnClickListener {
    final ExpressOrderProcessFragment owner;

    ExpressOrderProcessEvaluateClickListener(ExpressOrderProcessFragment expressOrderProcessFragment) {
        this.owner = expressOrderProcessFragment;
    }

    @Override
    public void onClick(View v) {
        Intent evaluateIntent = new Intent(owner.getActivity() , ExpressEvaluationActivity.class);
        // ExpressOrderProcessEvaluateViewListener sends the same key, so change both along with
        // the receiving activity.
        evaluateIntent.putExtra("order_id" , owner.orderId);
        owner.startActivity(evaluateIntent);
    }
}
