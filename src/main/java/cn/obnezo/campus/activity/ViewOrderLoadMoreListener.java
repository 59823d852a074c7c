/*
 * Requests the next page of orders when the list asks for more, using the count of orders already
 * held as the offset and AppConfig.pageSize as the page length.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.AppConfig;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.common.view.pulltorefresh_library.OnLoadMoreListener;

class ViewOrderLoadMoreListener implements OnLoadMoreListener {
	
	final ViewOrderInfoActivity activity;
	
	ViewOrderLoadMoreListener(ViewOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// With no orders yet the offset stays 0; e.g. holding 20 orders requests from offset 20.
		int offset = 0;
		if (activity.orders != null) {
			offset = activity.orders.size();
		}
		ServerApi.viewOrderList("" + SettingsPrefs.getUserId(), offset,
				AppConfig.pageSize, new OrderListCallbackHandler(this));
	}
}
