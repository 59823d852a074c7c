/*
 * Closes ExpressHistoryEvaluationActivity on click by finishing it directly, without going through
 * back-press handling.
 */
package cn.obnezo.campus.activity;

import android.view.View;

class FinishClickListener
		implements View.OnClickListener {
	final ExpressHistoryEvaluationActivity activity;

	FinishClickListener(ExpressHistoryEvaluationActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
