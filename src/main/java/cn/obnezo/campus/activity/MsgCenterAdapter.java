/*
 * Renders the message center list. Each row is inflated once, its views are cached in an
 * MsgCenterViewHolder stored as the view's tag, and the row is then filled from the MsgCenter at
 * that position. The icon is chosen by message type, and the other fields come straight from the
 * message.
 */
package cn.obnezo.campus.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.MsgCenter;
import cn.obnezo.common.util.DateFormatter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class MsgCenterAdapter extends BaseAdapter {
	final MsgCenterActivity activity;
	private List<MsgCenter> messages;
	
	public MsgCenterAdapter(MsgCenterActivity activity, List<MsgCenter> messages) {
		super();
		this.activity = activity;
		this.messages = messages;
	}
	
	@Override
	public int getCount() {
		return messages.size();
	}
	
	@Override
	public Object getItem(int pos) {
		return messages.get(pos);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		MsgCenterViewHolder viewHolder = new MsgCenterViewHolder();
		// A recycled row already carries its holder as a tag, so the holder created above is used
		// only for newly inflated rows.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.context).inflate(
					R.layout.adapter_msg_center, container, false);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.msg_center_icon);
			viewHolder.userName = (TextView) convertView.findViewById(R.id.msg_center_user_name);
			viewHolder.time = (TextView) convertView.findViewById(R.id.msg_center_time);
			viewHolder.message = (TextView) convertView.findViewById(R.id.msg_center_message);
			viewHolder.newNum = (TextView) convertView.findViewById(R.id.msg_center_new_number);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MsgCenterViewHolder) convertView.getTag();
		}
		// Type 1 loads the sender's head image through Universal Image Loader, type 2 uses the
		// logistics drawable and types 3 and 4 the system drawable. A type 1 message without a
		// head image, or any other type, keeps whatever icon the row last showed.
		switch (messages.get(position).getMessageType()) {
		case 1:
			if (messages.get(position).getHeadImg() != null) {
				ImageLoader.getInstance().displayImage(messages.get(position).getHeadImg(),
						viewHolder.icon);
			}
			break;
		case 2:
			viewHolder.icon.setImageResource(R.drawable.icon_msg_logistics);
			break;
		case 3:
		case 4:
			viewHolder.icon.setImageResource(R.drawable.icon_msg_system);
			break;
		}
		viewHolder.userName.setText(messages.get(position).getUserName());
		viewHolder.time.setText(DateFormatter.formatTime(messages.get(position).getTime()));
		viewHolder.message.setText(messages.get(position).getMessage());
		// The new-message count is wrapped in brackets with a suffix, so 3 shows as [3条].
		viewHolder.newNum.setText('[' + String.valueOf(messages.get(position).getNewNum()) + "条]");
		
		return convertView;
	}
}
