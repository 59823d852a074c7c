/*
 * Handler that, on any message, replaces the pullRefresh container's content with a fresh
 * UserInfoFragment, closes the loading dialog and marks the activity's result as updated.
 */
package cn.obnezo.campus.activity;

import android.os.Handler;
import android.os.Message;

import cn.obnezo.campus.R;
import cn.obnezo.campus.fragment.UserInfoFragment;
import cn.obnezo.common.view.LoadingDialog;

class UserInfoHandler extends Handler {
	final UserInfoActivity activity;
	
	public UserInfoHandler(UserInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// 提交事务
		activity.transaction = UserInfoActivity.fragmentManager.beginTransaction();
		UserInfoFragment infoFragment = new UserInfoFragment();
		activity.transaction.replace(R.id.pullRefresh, infoFragment);
		// commitAllowingStateLoss lets the replace go through even after the activity state was
		// saved, where commit would throw.
		activity.transaction.commitAllowingStateLoss();

		// 退出进度条

		LoadingDialog.dismiss(activity.context);
		activity.setResultUpdated();
	}

}
