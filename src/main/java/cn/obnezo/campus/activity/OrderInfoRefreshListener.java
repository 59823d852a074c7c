/*
 * Reloads the order page when the scroll view is pulled to refresh by calling activity.initViews.
 * OrderInfoLoader ends the refresh indicator on success or error.
 */
package cn.obnezo.campus.activity;

import android.widget.ScrollView;

import cn.obnezo.common.view.pulltorefresh_library.OnRefreshListener;
import cn.obnezo.common.view.pulltorefresh_library.PullToRefreshBase;

class OrderInfoRefreshListener implements OnRefreshListener<ScrollView> {
	final OrderInfoActivity activity;
	
	OrderInfoRefreshListener(OrderInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> view) {
		activity.initViews();
	}
}
