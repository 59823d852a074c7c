/*
 * Keeps one chat row's avatar, name, time and content views so the row need not look them up
 * again.
 */
package cn.obnezo.common.view;

import android.widget.ImageView;
import android.widget.TextView;

class ChatMessageHolder{
	public ImageView avatarView;
	public TextView nameView;
	public TextView timeView;
	public TextView contentView;
	final ChatMessageAdapter adapter;
	ChatMessageHolder(ChatMessageAdapter adapter){
		this.adapter = adapter;
	}
}
