/*
 * Handles an incoming chat message. It records the sender's name, time and head image on the chat
 * activity, saves the message, and refreshes the chat list only when saving returns true.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.push.ChatMessageListener;

class MsgChatReceiver implements ChatMessageListener {
	final MsgChatActivity activity;
	
	MsgChatReceiver(MsgChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onChatMessage(String sender, int senderId, String senderName,
			String senderHeadImg, String messageTime) {
		activity.peerName = senderName;
		activity.peerTime = messageTime;
		activity.peerHeadImg = senderHeadImg;
		if (activity.saveMessage(senderName, sender, 1)) {
			activity.chatAdapter.notifyDataSetChanged();
		}
	}
}
