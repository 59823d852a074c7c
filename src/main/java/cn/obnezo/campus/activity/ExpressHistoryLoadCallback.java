/*
 * Applies a page of order history to ExpressHistoryEvaluationActivity's pull-to-refresh list. The
 * activity fields currentPage, isLoading, offset and lastPage are set beforehand by the refresh
 * listener or the timer task. They decide whether the page replaces the list, replaces its head,
 * or is appended.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ExpressTakeListCallback;
import cn.obnezo.campus.model.ExpressTake;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

import java.util.ArrayList;

class ExpressHistoryLoadCallback
		implements ExpressTakeListCallback {
	final ExpressHistoryEvaluationActivity activity;

	ExpressHistoryLoadCallback(ExpressHistoryEvaluationActivity activity) {
		this.activity = activity;
	}

	public void onError(int code) {
		LoadingDialog.dismiss(this.activity.context);
		ToastUtil.showLong(this.activity.context, R.string.tip_load_data_failed);
		// A failed footer pull gives its page back, so the next pull asks for it again.
		if ((!this.activity.isLoading) && (this.activity.lastPage > 0)) {
			this.activity.lastPage = (this.activity.lastPage - 1);
		}
		this.activity.listView.onRefreshComplete();
	}

	public void onLoaded(ArrayList<ExpressTake> list) {
		LoadingDialog.dismiss(this.activity.context);
		if (list != null) {
			// After currentPage is reset to 0, the first page replaces the whole list and moves
			// currentPage to 1, so later pages go to the branches below.
			if (this.activity.currentPage == 0) {
				this.activity.expressTakes.removeAll(this.activity.expressTakes);
				this.activity.expressTakes.addAll(list);
				this.activity.refreshDatabase(true);
				this.activity.currentPage = (1 + this.activity.currentPage);
			} else if ((this.activity.isLoading) && (this.activity.offset == 1)) {
				// This branch handles a header pull. A list of more than 10 items is patched in
				// place, so with 25 held and 10 returned, items 0 to 9 are replaced and 10 to 24
				// stay. A list of 10 or fewer is replaced whole.
				if ((this.activity.expressTakes.size() >= 10) && (this.activity.expressTakes.size() != 10)) {
					// replace only the leading items, keep the pages loaded further down
					for (int i = 0; i < list.size(); i++) {
						this.activity.expressTakes.remove(i);
						this.activity.expressTakes.add(i, list.get(i));
						this.activity.refreshDatabase(true);
					}
				} else {
					this.activity.expressTakes.removeAll(this.activity.expressTakes);
					this.activity.expressTakes.addAll(list);
					this.activity.refreshDatabase(true);
				}
			} else {
				this.activity.expressTakes.addAll(list);
				this.activity.refreshDatabase(false);
			}
		} else {
			// A null list means no more data; unlike onError, this path does not roll back
			// lastPage.
			ToastUtil.showShort(this.activity.context, R.string.tip_no_more_data);
		}
		this.activity.adapter.notifyDataSetChanged();
		this.activity.listView.onRefreshComplete();
	}
}
