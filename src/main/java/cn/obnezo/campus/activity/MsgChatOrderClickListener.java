/*
 * Ends the chat screen with result code 1, passing activity.senderId back under the "orderId"
 * extra to the activity that started it for result.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.view.View;

class MsgChatOrderClickListener implements View.OnClickListener {
	final MsgChatActivity activity;
	
	MsgChatOrderClickListener(MsgChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("orderId", activity.senderId);
		activity.setResult(1, intent);
		activity.finish();
	}
}
