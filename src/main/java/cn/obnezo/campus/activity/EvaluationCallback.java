/*
 * Handles the reply to the evaluation that EvaluationSubmitListener sends. Both outcomes first
 * close the loading dialog. An error shows a long toast with the returned code. Success opens a
 * dialog whose button leads to the history screen.
 */
package cn.obnezo.campus.activity;

import android.app.AlertDialog;
import android.app.Dialog;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.StatusUpdateCallback;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

class EvaluationCallback
		implements StatusUpdateCallback {
	final EvaluationSubmitListener parent;

	EvaluationCallback(EvaluationSubmitListener parent) {
		this.parent = parent;
	}

	public void onError(int code) {
		LoadingDialog.dismiss(this.parent.activity.context);
		ToastUtil.showLong(this.parent.activity.context, code);
	}

	public void onSuccess() {
		LoadingDialog.dismiss(this.parent.activity.context);
		AlertDialog.Builder builder = new AlertDialog.Builder(this.parent.activity.context);
		builder.setTitle(R.string.app_name);
		builder.setMessage(this.parent.activity.getString(R.string.tip_evaluation_success));
		builder.setPositiveButton(this.parent.activity.getString(R.string.button_back), new GoToHistoryClickListener(this));
		Dialog dialog = builder.create();
		// The dialog is skipped while the activity is finishing, so nothing is attached to a
		// window that is going away.
		if (!this.parent.activity.isFinishing()) {
			dialog.show();
		}
	}
}
