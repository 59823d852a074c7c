/*
 * Opens MsgCenterActivity from the history screen on click and leaves the history activity running
 * underneath.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.view.View;

class OpenMsgCenterClickListener
		implements View.OnClickListener {
	final ExpressHistoryEvaluationActivity activity;

	OpenMsgCenterClickListener(ExpressHistoryEvaluationActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(this.activity.context, MsgCenterActivity.class);
		this.activity.startActivity(intent);
	}
}
