/*
 * Empties the shopping trolley when its clear button is clicked. It detaches the list adapter,
 * shows the empty view, drops the stored trolley table, and hides the bottom bar and the total.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.ViewGroup;

import cn.obnezo.campus.model.TrolleyInfo;

import com.lidroid.xutils.exception.DbException;

// 清空购物车
class ClearTrolleyListener implements View.OnClickListener {
    final ShoppingTrolleyActivity activity;

    ClearTrolleyListener(ShoppingTrolleyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // A null items list means the trolley is already cleared. Because items is set to null
            // below, a second click does nothing and does not add emptyView to the parent again.
            if (activity.items != null) {
                activity.listView.setAdapter(null);
                ((ViewGroup) activity.listView.getParent()).addView(activity.emptyView);
                activity.listView.setEmptyView(activity.emptyView);
                // Dropping the TrolleyInfo table deletes every stored trolley row. If this throws
                // DbException, the steps after it are skipped and the UI is left half cleared.
                activity.db.dropTable(TrolleyInfo.class);
                activity.items = null;
                activity.bottomBar.setVisibility(View.GONE);
                activity.totalView.setVisibility(View.GONE);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
