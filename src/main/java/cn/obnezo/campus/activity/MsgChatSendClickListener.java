/*
 * Sends the current chat message when the send button is clicked, the same as the keyboard send
 * action.
 */
package cn.obnezo.campus.activity;

import android.view.View;

class MsgChatSendClickListener implements View.OnClickListener {
	final MsgChatActivity activity;
	
	MsgChatSendClickListener(MsgChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.sendMessage();
	}
}
