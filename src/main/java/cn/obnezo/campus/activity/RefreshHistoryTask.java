/*
 * A timer task that resets the history paging state to the first page and requests the first
 * pageSize orders for the saved user. It passes "lastModified" and "%" arguments, and
 * RefreshHistoryCallback handles the reply.
 */
package cn.obnezo.campus.activity;

import java.util.TimerTask;

import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.session.SettingsPrefs;

class RefreshHistoryTask
		extends TimerTask {
	final ExpressHistoryEvaluationActivity activity;

	RefreshHistoryTask(ExpressHistoryEvaluationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs on the Timer's thread, not the UI thread.
	 */
	public void run() {
		this.activity.offset = 0;
		this.activity.lastPage = 0;
		this.activity.isLoading = true;
		this.activity.currentPage = 0;
		ServerApi.getExpressTakeHistory("lastModified", SettingsPrefs.getUserId() + "", 0, ExpressHistoryEvaluationActivity.pageSize, "%", "%", "%", new RefreshHistoryCallback(this));
	}
}
