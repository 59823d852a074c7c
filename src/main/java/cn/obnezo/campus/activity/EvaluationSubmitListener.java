/*
 * Submits the user's evaluation of an express order: it shows a loading dialog, then sends a
 * status update that EvaluationCallback handles.
 */
package cn.obnezo.campus.activity;

import android.view.View;

import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.common.view.LoadingDialog;

class EvaluationSubmitListener
		implements View.OnClickListener {
	final ExpressEvaluationActivity activity;

	EvaluationSubmitListener(ExpressEvaluationActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		LoadingDialog.show(this.activity.context);
		// The rating is cut down to an int and joined to the comment with a pipe, so a 3.5 rating
		// with the comment "ok" gives "ok|3".
		String evaluation = this.activity.commentEdit.getText().toString() + "|" + (int) this.activity.ratingBar.getRating();
		// The history list labels status "3" as evaluated.
		ServerApi.updateExpressStatus("" + this.activity.orderId, "" + this.activity.user.getId(), "3", evaluation, "", "", "", new EvaluationCallback(this));
	}
}
