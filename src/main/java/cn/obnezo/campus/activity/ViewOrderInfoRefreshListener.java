/*
 * Pull-to-refresh handler for the order list that reloads it by calling initListView on the
 * activity.
 */
package cn.obnezo.campus.activity;

import android.widget.ListView;

import cn.obnezo.common.view.pulltorefresh_library.OnRefreshListener;
import cn.obnezo.common.view.pulltorefresh_library.PullToRefreshBase;

class ViewOrderInfoRefreshListener implements OnRefreshListener<ListView> {
	
	final ViewOrderInfoActivity activity;
	
	ViewOrderInfoRefreshListener(ViewOrderInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.initListView();
	}

}
