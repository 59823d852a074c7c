/*
 * Starts ExpressContactActivity from the fragment with the current order's sender id as the
 * mSenderId extra.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.ExpressContactActivity;

class ExpressOrderProcessContactClickListener implements View.OnClickListener {
    final ExpressOrderProcessFragment owner;

    ExpressOrderProcessContactClickListener(ExpressOrderProcessFragment expressOrderProcessFragment) {
        this.owner = expressOrderProcessFragment;
    }

    @Override
    public void onClick(View v) {
        Intent contactIntent = new Intent(owner.getActivity() , ExpressContactActivity.class);
        // Fails with NullPointerException if owner.order is still null; the key matches the other
        // contact listeners.
        contactIntent.putExtra("mSenderId" , owner.order.getSenderId());
        owner.startActivity(contactIntent);
    }
}
