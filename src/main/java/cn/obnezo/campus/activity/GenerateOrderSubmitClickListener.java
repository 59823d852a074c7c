/*
 * Submits the order. It shows the loading dialog, then sends the stored user id as a string, with
 * the activity's address and order items, to ServerApi.submitOrder. OrderPaymentCallback holds
 * this listener and dismisses the dialog on either result.
 */
package cn.obnezo.campus.activity;

import android.view.View;

import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.view.LoadingDialog;

class GenerateOrderSubmitClickListener implements View.OnClickListener {
    final GenerateOrderActivity activity;

    GenerateOrderSubmitClickListener(GenerateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoadingDialog.show(activity.activity);
        ServerApi.submitOrder(SettingsPrefs.getUserId() + "", activity.address, activity.orderItems, new OrderPaymentCallback(this));
    }
}
