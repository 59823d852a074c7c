/*
 * Closes the payment page by finishing PayActivity.
 */
package cn.obnezo.campus.activity;

import android.view.View;

/**
 * 关闭支付页
 */
class PayCancelListener implements View.OnClickListener {
    final PayActivity activity;

    PayCancelListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
