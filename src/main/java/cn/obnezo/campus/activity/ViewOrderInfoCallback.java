/*
 * Receives an order list for the order screen. Both outcomes dismiss the loading dialog and end
 * the pull-to-refresh animation; a loaded list replaces activity.orders and is rebound to the list
 * view, while an error is shown as a short toast.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.model.OrderInfo;
import cn.obnezo.campus.callback.OrderListCallback2;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

import java.util.List;

class ViewOrderInfoCallback implements OrderListCallback2 {
	
	final ViewOrderInfoActivity activity;
	
	ViewOrderInfoCallback(ViewOrderInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(int errorCode) {
		LoadingDialog.dismiss(activity.activity);
		ToastUtil.showShort(activity.activity, errorCode);
		activity.pullRefreshList.onRefreshComplete();
	}

	@Override
	public void onLoaded(List<OrderInfo> orders) {
		LoadingDialog.dismiss(activity.activity);
		// The list replaces rather than extends the current orders, so the adapter shows only what
		// this response holds.
		activity.orders = orders;
		activity.adapter.setList(activity.orders);
		activity.listView.setAdapter(activity.adapter);
		activity.pullRefreshList.onRefreshComplete();
	}

}
