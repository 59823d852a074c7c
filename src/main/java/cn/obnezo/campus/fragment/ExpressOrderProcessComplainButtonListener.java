/*
 * Opens ExpressComplainActivity for the current order, passing the fragment's orderId under
 * order_id and starting it from the fragment.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.ExpressComplainActivity;

class ExpressOrderProcessComplainButtonListener implements View.OnClickListener {
    final ExpressOrderProcessFragment owner;

    ExpressOrderProcessComplainButtonListener(ExpressOrderProcessFragment expressOrderProcessFragment) {
        this.owner = expressOrderProcessFragment;
    }

    @Override
    public void onClick(View v) {
        Intent complainIntent = new Intent(owner.getActivity() , ExpressComplainActivity.class);
        // ExpressOrderProcessComplainClickListener and ExpressOrderProcessComplainViewListener
        // send this same key, so change all three together.
        complainIntent.putExtra("order_id" , owner.orderId);
        owner.startActivity(complainIntent);
    }
}
