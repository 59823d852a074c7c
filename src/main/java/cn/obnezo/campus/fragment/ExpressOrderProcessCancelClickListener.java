/*
 * Sends a status update for the current order with code -4, the order id, the order's user id and
 * four empty fields. A cancellable loading dialog shows until ExpressOrderProcessCancelCallback
 * answers.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.common.view.LoadingDialog;

class ExpressOrderProcessCancelClickListener implements View.OnClickListener {
    final ExpressOrderProcessFragment owner;

    ExpressOrderProcessCancelClickListener(ExpressOrderProcessFragment expressOrderProcessFragment) {
        this.owner = expressOrderProcessFragment;
    }

    @Override
    public void onClick(View v) {
        LoadingDialog.show(owner.getActivity(), true, null);
        // Both ids go out as strings; owner.order must already be loaded, or getUserId throws
        // NullPointerException.
        ServerApi.updateExpressStatus(
                owner.orderId + "",
                owner.order.getUserId() + "",
                "-4",
                "",
                "",
                "",
                "",
                new ExpressOrderProcessCancelCallback(this));
    }
}
