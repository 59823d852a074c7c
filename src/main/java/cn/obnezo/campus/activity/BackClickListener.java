/*
 * Routes a click on a view in ExpressEvaluationActivity to that activity's onBackPressed, so the
 * view acts like the system back key.
 */
package cn.obnezo.campus.activity;

import android.view.View;

class BackClickListener
		implements View.OnClickListener {
	final ExpressEvaluationActivity activity;

	BackClickListener(ExpressEvaluationActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.onBackPressed();
	}
}
