/*
 * Starts ExpressComplainActivity from the fragment, with the fragment's orderId as the order_id
 * extra.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.ExpressComplainActivity;

class ExpressOrderProcessComplainClickListener implements View.OnClickListener {
    final ExpressOrderProcessFragment owner;

    ExpressOrderProcessComplainClickListener(ExpressOrderProcessFragment expressOrderProcessFragment) {
        this.owner = expressOrderProcessFragment;
    }

    @Override
    public void onClick(View v) {
        Intent complainIntent = new Intent(owner.getActivity() , ExpressComplainActivity.class);
        // This key is shared with the Button and View complain listeners; keep them in step with
        // the receiving activity.
        complainIntent.putExtra("order_id" , owner.orderId);
        owner.startActivity(complainIntent);
    }
}
