/*
 * Closes the message center screen when its back control is clicked, without setting a result.
 */
package cn.obnezo.campus.activity;

import android.view.View;

class MsgCenterBackListener implements View.OnClickListener {
	final MsgCenterActivity activity;
	
	MsgCenterBackListener(MsgCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
