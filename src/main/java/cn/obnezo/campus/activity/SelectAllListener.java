/*
 * Marks every trolley item as selected, then refreshes the list and the summary. A null items
 * list, as after clearing, makes the click do nothing.
 */
package cn.obnezo.campus.activity;

import android.view.View;

import cn.obnezo.campus.model.TrolleyInfo;

// 选择全部项目
class SelectAllListener implements View.OnClickListener {
    final ShoppingTrolleyActivity activity;

    SelectAllListener(ShoppingTrolleyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.items != null) {
            for (TrolleyInfo item : activity.items) {
                item.setIsSelected(true);
            }
            // The item flags change in place, so the adapter is notified to redraw the check
            // state, and updateSummary recalculates from the new flags.
            activity.adapter.notifyDataSetChanged();
            activity.updateSummary();
        }
    }
}
