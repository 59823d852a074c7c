/*
 * Reloads the sender list on a pull. A head pull sets isLoading, resets page to 1 and loads with
 * 0. A foot pull clears isLoading, increments loadCount and loads with that count, so successive
 * foot pulls pass 1, 2, 3.
 */
package cn.obnezo.campus.fragment;

import android.widget.ListView;

import cn.obnezo.common.view.pulltorefresh_library.OnRefreshListener;
import cn.obnezo.common.view.pulltorefresh_library.PullToRefreshBase;

class ExpressSenderRefreshListener implements OnRefreshListener<ListView> {
    final ExpressSenderFragment owner;

    ExpressSenderRefreshListener(ExpressSenderFragment expressSenderFragment) {
        this.owner = expressSenderFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (owner.listView.isHeaderShown()) {
            owner.isLoading = true;
            // A head pull does not reset loadCount: after two foot pulls and one head pull, the
            // next foot pull loads with 3.
            owner.page = 1;
            owner.loadOrders(0);
        } else if (owner.listView.isFooterShown()) {
            owner.isLoading = false;
            owner.loadCount++;
            owner.loadOrders(owner.loadCount);
        }
    }
}
