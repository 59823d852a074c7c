/*
 * Close button on the trolley page; it finishes ShoppingTrolleyActivity.
 */
package cn.obnezo.campus.activity;

import android.view.View;

// 关闭购物车页面点击事件
class TrolleyCloseListener implements View.OnClickListener {
    final ShoppingTrolleyActivity activity;

    TrolleyCloseListener(ShoppingTrolleyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
