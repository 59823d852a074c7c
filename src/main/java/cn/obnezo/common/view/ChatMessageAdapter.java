/*
 * Feeds a list of MsgIM chat messages to a list view, choosing one of two row layouts per message.
 * getItemViewType and getViewTypeCount split rows into two kinds keyed on getComMeg, so a recycled
 * row handed to getView always has the same layout as the message being bound. getView inflates a
 * row and tags a holder on first use, then refills the text, formatted time and avatar on every
 * call. The list given to the constructor is held by reference, so changes to it show after
 * notifyDataSetChanged.
 */
package cn.obnezo.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.MsgIM;
import cn.obnezo.common.util.DateFormatter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<MsgIM> mData = null;

	public ChatMessageAdapter(Context context, List<MsgIM> data) {
		this.mInflater = LayoutInflater.from(context);
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Type 1 for messages where getComMeg is true, which use the from layout, and 0 otherwise;
	 * values must stay within 0 to getViewTypeCount() - 1.
	 */
	public int getItemViewType(int position) {

		return mData.get(position).getComMeg() ? 1 : 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChatMessageHolder holder = null;
		MsgIM item = mData.get(position);

		// The layout is picked only when inflating; on reuse the view-type split guarantees the
		// tagged holder points at the matching from or to ids.
		if (convertView == null) {
			holder = new ChatMessageHolder(this);
			if (item.getComMeg()) {
				convertView = mInflater.inflate(
						R.layout.chat_list_chat_item_from, parent, false);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.name_text_from);

				holder.contentView = (TextView) convertView
						.findViewById(R.id.content_text_from);

				holder.timeView = (TextView) convertView
						.findViewById(R.id.time_text_from);

				holder.avatarView = (ImageView) convertView
						.findViewById(R.id.avatar_image_from);

				convertView.setTag(holder);
			} else {

				convertView = mInflater.inflate(
						R.layout.chat_list_chat_item_to, parent, false);

				holder.nameView = (TextView) convertView
						.findViewById(R.id.name_text_to);

				holder.contentView = (TextView) convertView
						.findViewById(R.id.content_text_to);
				
				holder.timeView = (TextView) convertView.findViewById(R.id.time_text_to);
				
				holder.avatarView = (ImageView) convertView
						.findViewById(R.id.avatar_image_to);

				convertView.setTag(holder);
			}

		} else {
			holder = (ChatMessageHolder) convertView.getTag();

		}
		

		// Every field is rebound on each call because a recycled row still shows the previous
		// message.
		holder.contentView.setText(item.getMessage());
		holder.nameView.setText(item.getName());
		holder.timeView.setText(DateFormatter.formatTime(item.getDateStr()));

		// With no head image URL the loader is not called and the avatar view is left as it was.
		if (item.getHeadImg() != null) {
			ImageLoader.getInstance().displayImage(item.getHeadImg(),
					holder.avatarView);
		}

		return convertView;
	}
}
