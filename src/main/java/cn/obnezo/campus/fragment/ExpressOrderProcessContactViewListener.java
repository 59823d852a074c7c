/*
 * Opens ExpressContactActivity from the fragment, sending owner.order's sender id as mSenderId.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.ExpressContactActivity;

class ExpressOrderProcessContactViewListener implements View.OnClickListener {
    final ExpressOrderProcessFragment owner;

    ExpressOrderProcessContactViewListener(ExpressOrderProcessFragment expressOrderProcessFragment) {
        this.owner = expressOrderProcessFragment;
    }

    @Override
    public void onClick(View v) {
        Intent contactIntent = new Intent(owner.getActivity() , ExpressContactActivity.class);
        // owner.order must be non-null; this key is also used by the Button, Click and Item
        // contact listeners.
        contactIntent.putExtra("mSenderId" , owner.order.getSenderId());
        owner.startActivity(contactIntent);
    }
}
