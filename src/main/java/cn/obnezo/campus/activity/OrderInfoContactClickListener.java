/*
 * Shows a dialog whose title and message come from string resources, with a single confirm button.
 * No request is sent and the activity's state is not changed.
 */
package cn.obnezo.campus.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.obnezo.campus.R;

class OrderInfoContactClickListener implements
		View.OnClickListener {
	final OrderInfoActivity activity;
	
	OrderInfoContactClickListener(OrderInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder chooseAlert = new AlertDialog.Builder(activity.context);
		chooseAlert.setTitle(activity.getResources().getString(R.string.warm_prompt));
		chooseAlert.setMessage(activity.getResources().getString(
				R.string.order_info_contact_server_alert_text));
		// 无动作，直接关闭
		chooseAlert.setPositiveButton(R.string.order_info_contact_dialog_confirm_text, null);
		chooseAlert.show();
	}
}
