/*
 * Launches ExpressComplainActivity from the fragment, carrying orderId under order_id.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.ExpressComplainActivity;

class ExpressOrderProcessComplainViewListener implements View.OnClickListener {
    final ExpressOrderProcessFragment owner;

    ExpressOrderProcessComplainViewListener(ExpressOrderProcessFragment expressOrderProcessFragment) {
        this.owner = expressOrderProcessFragment;
    }

    @Override
    public void onClick(View v) {
        Intent complainIntent = new Intent(owner.getActivity() , ExpressComplainActivity.class);
        // Same key as the other two complain listeners; a rename must reach all three.
        complainIntent.putExtra("order_id" , owner.orderId);
        owner.startActivity(complainIntent);
    }
}
