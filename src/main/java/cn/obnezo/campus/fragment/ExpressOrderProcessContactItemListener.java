/*
 * Launches ExpressContactActivity for the sender of the order held in owner.order, under
 * mSenderId.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.ExpressContactActivity;

class ExpressOrderProcessContactItemListener implements View.OnClickListener {
    final ExpressOrderProcessFragment owner;

    ExpressOrderProcessContactItemListener(ExpressOrderProcessFragment expressOrderProcessFragment) {
        this.owner = expressOrderProcessFragment;
    }

    @Override
    public void onClick(View v) {
        Intent contactIntent = new Intent(owner.getActivity() , ExpressContactActivity.class);
        // The same extra and null requirement on owner.order as the other three contact listeners,
        // so keep them consistent.
        contactIntent.putExtra("mSenderId" , owner.order.getSenderId());
        owner.startActivity(contactIntent);
    }
}
