/*
 * Turns a pull on the history list into a page request. A header pull reloads page 0, and a footer
 * pull moves lastPage on by one and loads that page.
 */
package cn.obnezo.campus.activity;

import android.widget.ListView;

import cn.obnezo.common.view.pulltorefresh_library.OnRefreshListener;
import cn.obnezo.common.view.pulltorefresh_library.PullToRefreshBase;

class ExpressHistoryRefreshListener
		implements OnRefreshListener<ListView> {
	final ExpressHistoryEvaluationActivity activity;

	ExpressHistoryRefreshListener(ExpressHistoryEvaluationActivity activity) {
		this.activity = activity;
	}

	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (this.activity.listView.isHeaderShown()) {
			// isLoading with offset 1 tells ExpressHistoryLoadCallback to overwrite the head of
			// the list instead of appending to it.
			this.activity.isLoading = true;
			this.activity.offset = 1;
			this.activity.loadPage(0);
		} else if (this.activity.listView.isFooterShown()) {
			this.activity.isLoading = false;
			this.activity.lastPage = (1 + this.activity.lastPage);
			this.activity.loadPage(this.activity.lastPage);
		}
	}
}
