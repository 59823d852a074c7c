/*
 * Opens ExpressContactActivity for the current order's sender, passing owner.order's sender id
 * under mSenderId.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.ExpressContactActivity;

class ExpressOrderProcessContactButtonListener implements View.OnClickListener {
    final ExpressOrderProcessFragment owner;

    ExpressOrderProcessContactButtonListener(ExpressOrderProcessFragment expressOrderProcessFragment) {
        this.owner = expressOrderProcessFragment;
    }

    @Override
    public void onClick(View v) {
        Intent contactIntent = new Intent(owner.getActivity() , ExpressContactActivity.class);
        // owner.order must be loaded first, or getSenderId throws; three sibling contact listeners
        // use the same key.
        contactIntent.putExtra("mSenderId" , owner.order.getSenderId());
        owner.startActivity(contactIntent);
    }
}
