/*
 * Starts Alipay payment for the current order. It fills an Intent with subject, body, the
 * activity's orderId and a fixed price string of "0.01", then launches AlipayActivity for a
 * result.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.pay.alipay.AlipayActivity;

/**
 * 支付页点击支付的回调函数，跳转到支付宝支付页
 */
class PayClickListener implements View.OnClickListener {
    final PayActivity activity;

    PayClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("subject", "商品购买");
        intent.putExtra("body", "示例商城商品订单");
        intent.putExtra("order_id", activity.orderId);
        // The price is a fixed string here and is not computed from the order.
        intent.putExtra("price", "0.01");
        intent.setClass(activity.context, AlipayActivity.class);
        // Request code 0. The payment result comes back to PayActivity's onActivityResult under
        // that code.
        activity.startActivityForResult(intent, 0);
    }
}
