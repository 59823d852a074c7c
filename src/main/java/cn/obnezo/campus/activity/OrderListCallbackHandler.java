/*
 * Receives a page of orders for the pull-to-refresh order list, adds it to the orders held by the
 * owner's activity, and then redraws the list.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.callback.OrderListCallback2;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;
import cn.obnezo.campus.model.OrderInfo;

import java.util.List;

class OrderListCallbackHandler implements OrderListCallback2 {

    final ViewOrderLoadMoreListener owner;

    OrderListCallbackHandler (ViewOrderLoadMoreListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int errorCode) {
        LoadingDialog.dismiss(owner.activity.activity);
        ToastUtil.showShort(owner.activity.activity, errorCode);
        // The refresh indicator is stopped on failure as well, so the list does not stay in its
        // loading state.
        owner.activity.pullRefreshList.onRefreshComplete();
    }

    @Override
    public void onLoaded(List<OrderInfo> list) {
        // The first page becomes the list itself and later pages are added to its end. A first
        // page of 10 followed by a page of 10 gives 20 orders.
        if (owner.activity.orders == null) {
            owner.activity.orders = list;
        } else {
            owner.activity.orders.addAll(list);
        }
        owner.activity.adapter.notifyDataSetChanged();
        owner.activity.pullRefreshList.onRefreshComplete();
    }
}
