/*
 * Dialog button handler that only dismisses the dialog it belongs to; the stored activity is not
 * used.
 */
package cn.obnezo.campus.activity;

import android.content.DialogInterface;

class UserInfoDismissListener implements DialogInterface.OnClickListener {
	
	final UserInfoActivity activity;
	
	UserInfoDismissListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
