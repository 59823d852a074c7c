package cn.obnezo.campus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.obnezo.campus.model.MsgCenter;

/**
 * Opens the screen for a message's type. Types 1, 3 and 4 open the chat with the sender's user id as
 * "mSenderId", and type 2 opens order logistics.
 */
class MsgCenterItemClickListener implements AdapterView.OnItemClickListener {
	final MsgCenterActivity activity;
	
	MsgCenterItemClickListener(MsgCenterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int messageType = activity.messages.get(position).getMessageType();
		Intent intent = new Intent();
		switch (messageType) {
		case 1:
			intent.setClass(activity.context, MsgChatActivity.class);
			intent.putExtra("mSenderId", activity.messages.get(
					position).getUserId());
			break;
		case 2:
			intent.setClass(activity.context, MsgOrderLogistics.class);
			break;
		case 3:
		case 4:
			intent.setClass(activity.context, MsgChatActivity.class);
			intent.putExtra("mSenderId", activity.messages.get(
					position).getUserId());
			break;
		default:
			return;
		}
		// The message type is also the request code, so returned results can be told apart by it.
		activity.startActivityForResult(intent, messageType);
	}
}
