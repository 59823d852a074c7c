/*
 * Completes a daily sign-in submit: on success it dismisses the loading dialog, toasts success,
 * caches the returned status, marks the activity as signed, shows the signed view and sets an OK
 * result; on error it dismisses the dialog and toasts the error.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.R;
import cn.obnezo.campus.session.ScoreSignDb;
import cn.obnezo.campus.model.ScoresSign;
import cn.obnezo.campus.callback.ScoresSignCallback;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

import com.lidroid.xutils.exception.DbException;

class UserSignSubmitCallback implements ScoresSignCallback {
	
	final UserSignButtonListener listener;
	
	UserSignSubmitCallback(UserSignButtonListener listener) {
		this.listener = listener;
	}

	@Override
	public void onLoaded(ScoresSign scoresSign) {
		LoadingDialog.dismiss(listener.activity.context);
		ToastUtil.showShort(listener.activity.context, listener.activity.getString(R.string.sign_submit_successfully_text));
		if (scoresSign != null) {
			// The helper returned by resetDbUtils replaces the activity's one before saving, the
			// same way UserSignLoadCallback does.
			listener.activity.dbUtils = ScoreSignDb.resetDbUtils(listener.activity.context, listener.activity.dbUtils);
			try {
				listener.activity.dbUtils.save(scoresSign);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		
		// Setting signCount to 1 makes a later tap on the sign button show the already-signed
		// toast instead of submitting again.
		listener.activity.signCount = 1;
		listener.activity.showSigned(scoresSign.getContinuous_sign() + "", scoresSign.getNext_sign_score() + "");
		listener.activity.setResultOk();
	}

	@Override
	public void onError(int errorCode) {
		LoadingDialog.dismiss(listener.activity.context);
		ToastUtil.showLong(listener.activity.context, errorCode);
	}

}
