/*
 * Handles the sign status load for the sign-in screen. A loaded status for a day not yet signed is
 * cached through dbUtils, then the activity reloads its cached sign record and shows the signed or
 * the unsigned view. On error the cached record alone decides the view, and the error is toasted
 * afterwards.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.session.ScoreSignDb;
import cn.obnezo.campus.model.ScoresSign;
import cn.obnezo.campus.callback.ScoresSignCallback;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

import com.lidroid.xutils.exception.DbException;

class UserSignLoadCallback implements ScoresSignCallback {
	
	final UserSignActivity activity;
	
	UserSignLoadCallback(UserSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded(ScoresSign scoresSign) {
		LoadingDialog.dismiss(activity.context);
		// Only an unsigned status is written here, so a null result or a signed one leaves the
		// cache as it was.
		if (scoresSign != null && scoresSign.getSign_today() == 0) { // 未签到
			// resetDbUtils returns the helper that the save then uses, and it is kept on the
			// activity for later calls.
			activity.dbUtils = ScoreSignDb.resetDbUtils(activity.context, activity.dbUtils);
			try {
				activity.dbUtils.save(scoresSign);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		activity.loadSignRecord();
		// signCount, not the loaded status, picks the view; the signed branch shows the server's
		// values while the unsigned branch shows the cached record's.
		if (activity.signCount == 1) { // 已签到
			activity.showSigned(scoresSign.getContinuous_sign() + "",
					scoresSign.getNext_sign_score() + "");
		} else { // 未签到
			activity.showUnsigned(activity.signRecord.getContinuous_sign(),
					activity.signRecord.getNext_sign_score(),
					activity.signRecord.getBonus_day());
		}
	}

	@Override
	public void onError(int errorId) {
		LoadingDialog.dismiss(activity.context);
		// On failure the cached record drives the display.
		activity.loadSignRecord();
		// Here sign_today from the cached record decides the view, since no fresh status arrived.
		if (activity.signRecord.getSign_today() == 1) { // 已签到
			activity.showSigned(activity.signRecord.getContinuous_sign() + "",
					activity.signRecord.getNext_sign_score() + "");
		} else {
			activity.showUnsigned(activity.signRecord.getContinuous_sign(),
					activity.signRecord.getNext_sign_score(),
					activity.signRecord.getBonus_day());
		}
		ToastUtil.showLong(activity.context, errorId);
	}

}
