/*
 * Handles the reply to an order submission from GenerateOrderActivity. An error closes the dialog
 * and shows a short toast, leaving the order screen open. On success the returned id goes to
 * PayActivity as "orderID", and the order screen finishes.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.obnezo.campus.callback.TextCallback;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

class OrderPaymentCallback implements TextCallback {
    final GenerateOrderSubmitClickListener orderSubmit;

    OrderPaymentCallback(GenerateOrderSubmitClickListener listener) {
        this.orderSubmit = listener;
    }

    @Override
    public void onError(int errorCode) {
        LoadingDialog.dismiss(orderSubmit.activity.activity);
        ToastUtil.showShort(orderSubmit.activity.activity, errorCode);
    }

    @Override
    public void onSuccess(String orderId) {
        LoadingDialog.dismiss(orderSubmit.activity.activity);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("orderID", orderId);
        intent.putExtras(bundle);
        intent.setClass(orderSubmit.activity.activity, PayActivity.class);
        orderSubmit.activity.startActivity(intent);
        // Result code 1 reports to the opener that the order was placed. The intent only carries
        // ShoppingTrolleyActivity as data, because setResult never starts the activity it names.
        orderSubmit.activity.setResult(1, new Intent(orderSubmit.activity.activity, ShoppingTrolleyActivity.class));
        orderSubmit.activity.finish();
    }
}
