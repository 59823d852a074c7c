/*
 * Sets up the paging state and then calls loadOrders when the history list is pulled. A head pull
 * increments pageIndex and sets firstPage; a foot pull clears firstPage and increments weekOffset.
 * ExpressHistoryOrderDataCallback later reads firstPage and pageIndex to decide how to merge the
 * reply.
 */
package cn.obnezo.campus.fragment;

import android.widget.ListView;

import cn.obnezo.common.view.pulltorefresh_library.OnRefreshListener;
import cn.obnezo.common.view.pulltorefresh_library.PullToRefreshBase;

class ExpressHistoryOrderRefreshListener implements OnRefreshListener<ListView> {
    final ExpressHistoryOrderFragment owner;

    ExpressHistoryOrderRefreshListener(ExpressHistoryOrderFragment expressHistoryOrderFragment) {
        this.owner = expressHistoryOrderFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (owner.listView.isHeaderShown()) {
            owner.pageIndex = owner.pageIndex + 1;
            owner.firstPage = true;

        } else if (owner.listView.isFooterShown()) {
            owner.firstPage = false;
            owner.weekOffset++;
        }

        //开始查询数据
        owner.loadOrders();
    }
}
