/*
 * Completes a submitted profile change: success saves the edited user to the local user store and
 * toasts success, while an error toasts the message for its ID. Both paths dismiss the loading
 * dialog first and close the screen.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.R;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.campus.callback.DoneCallback;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

class UserInfoResetSaveCallback implements DoneCallback {
	
	final UserInfoResetActivity activity;
	
	UserInfoResetSaveCallback(UserInfoResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		LoadingDialog.dismiss(activity.context);
		UserDao dao = UserDao.getInstance(activity.context);
		// The local record is written only after the server accepts, so a failed submit leaves the
		// stored record as it was.
		dao.saveOrUpdate(activity.user);
		ToastUtil.showShort(activity.context, activity.getString(R.string.common_submit_success_button_text));
		activity.finish();
	}

	@Override
	public void onError(int errorId) {
		LoadingDialog.dismiss(activity.context);
		ToastUtil.showShort(activity.context, activity.getString(errorId));
		activity.finish();
	}

}
