/*
 * Receives trolley changes from the trolley view and keeps the activity's items and summary in
 * step with them.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.model.TrolleyInfo;

import java.util.List;

/**
 * 当购物车发生改变的时候，回调函数
 */
class TrolleyChangeListener implements cn.obnezo.common.view.TrolleyChangeListener {
    final ShoppingTrolleyActivity activity;

    TrolleyChangeListener(ShoppingTrolleyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTrolleyChanged(List<TrolleyInfo> changes) {
        // The activity's items are replaced by the list passed in, so later handlers such as
        // select all and clear act on the changed list.
        activity.items = changes;
        activity.updateSummary();
    }
}
