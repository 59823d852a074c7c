/*
 * Handles the evaluation-success dialog's button: it opens the history screen and closes the
 * evaluation activity.
 */
package cn.obnezo.campus.activity;

import android.content.DialogInterface;
import android.content.Intent;

class GoToHistoryClickListener
		implements DialogInterface.OnClickListener {
	final EvaluationCallback parent;

	GoToHistoryClickListener(EvaluationCallback parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(this.parent.parent.activity.context, ExpressHistoryEvaluationActivity.class);
		this.parent.parent.activity.startActivity(intent);
		// Finishing after the start takes the evaluation screen off the back stack, so pressing
		// back from the history does not return to it.
		this.parent.parent.activity.finish();
	}
}
