/*
 * Handles the full reload that RefreshHistoryTask starts. A non-null list replaces the activity's
 * orders and is written through refreshDatabase(true), then the adapter is notified. When the
 * static come flag is 1, the processing screen for the activity's orderId opens once.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ExpressTakeListCallback;
import cn.obnezo.campus.model.ExpressTake;
import cn.obnezo.common.util.ToastUtil;

import java.util.ArrayList;

class RefreshHistoryCallback
		implements ExpressTakeListCallback {
	final RefreshHistoryTask task;

	RefreshHistoryCallback(RefreshHistoryTask task) {
		this.task = task;
	}

	/**
	 * Errors only show a toast; come is left unchanged, so a later successful load can still open
	 * the order.
	 */
	public void onError(int code) {
		ToastUtil.showLong(this.task.activity.context, R.string.tip_load_data_failed);
	}

	public void onLoaded(ArrayList<ExpressTake> list) {
		if (list != null) {
			this.task.activity.expressTakes.removeAll(this.task.activity.expressTakes);
			this.task.activity.expressTakes.addAll(list);
			this.task.activity.refreshDatabase(true);
		}
		this.task.activity.adapter.notifyDataSetChanged();
		if (ExpressHistoryEvaluationActivity.come == 1) {
			Intent intent = new Intent(this.task.activity.context, ExpressOrderProcessActivity.class);
			intent.putExtra("orderId", this.task.activity.orderId);
			this.task.activity.startActivityForResult(intent, 0);
			// Resetting come to 0 keeps later refreshes from opening the same order again.
			ExpressHistoryEvaluationActivity.come = 0;
		}
	}
}
