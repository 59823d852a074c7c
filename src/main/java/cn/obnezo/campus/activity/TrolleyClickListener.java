/*
 * Checkout button handler; it delegates to ShoppingTrolleyActivity.checkout.
 */
package cn.obnezo.campus.activity;

import android.view.View;

// 结算购物车中的商品
class TrolleyClickListener implements View.OnClickListener {
    final ShoppingTrolleyActivity activity;

    TrolleyClickListener(ShoppingTrolleyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkout();
    }
}
