/*
 * Lists the order logistics entries held by MsgOrderLogistics. Rows are inflated with cached
 * MsgOrderViewHolder views, then bindView fills the time, the description and a coloured status
 * label. Every call reads logistics.orders directly, so changes to that list show after
 * notifyDataSetChanged.
 */
package cn.obnezo.campus.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.MsgOrder;
import cn.obnezo.common.util.DateFormatter;

class MsgOrderAdapter extends BaseAdapter {
	final MsgOrderLogistics logistics;
	/**
	 * Used only to inflate rows; the data always comes from logistics.
	 */
	private Context context;
	
	public MsgOrderAdapter(MsgOrderLogistics logistics, Context context) {
		super();
		this.logistics = logistics;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return logistics.orders.size();
	}
	
	@Override
	public Object getItem(int pos) {
		return logistics.orders.get(pos);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		MsgOrderViewHolder viewHolder = new MsgOrderViewHolder();
		// New rows have their views looked up and stored as the tag, while recycled rows reuse the
		// tagged holder, so bindView must set every field it shows.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_msg_order_list,
					container, false);
			viewHolder.time = (TextView) convertView.findViewById(R.id.txt_order_time);
			viewHolder.status = (TextView) convertView.findViewById(R.id.txt_order_status);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.msg_center_icon);
			viewHolder.description = (TextView) convertView.findViewById(R.id.txt_order_description);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MsgOrderViewHolder) convertView.getTag();
		}
		bindView(viewHolder, position);
		return convertView;
	}
	
	/**
	 * bind component.
	 * 
	 * @param viewHolder
	 *            holder.
	 * @param position
	 *            view position.
	 */
	private void bindView(MsgOrderViewHolder viewHolder, int position) {
		viewHolder.time.setText(DateFormatter.formatTime(logistics.orders.get(position).getTime()));
		viewHolder.description.setText(logistics.orders.get(position).getDescription());
		// Statuses -4 and -3 share one label and colour, while -1, 1, 2 and 3 each have their own.
		// Any other status, such as -2 or 0, leaves the status view's text and colour as they
		// were, which on a recycled row are the previous row's.
		switch (logistics.orders.get(position).getOrderStatus()) {
		case -4:
		case -3:
			viewHolder.status.setTextColor(0xFFD5B125);
			viewHolder.status.setText("\u5df2\u53d6\u6d88");
			break;
		case -1:
			viewHolder.status.setTextColor(0xFF2E8B57);
			viewHolder.status.setText("\u672a\u5904\u7406");
			break;
		case 1:
			viewHolder.status.setTextColor(0xFFD6C18A);
			viewHolder.status.setText("\u5df2\u4ee3\u62ff");
			break;
		case 2:
			viewHolder.status.setTextColor(0xFF68A8CE);
			viewHolder.status.setText("\u672a\u786e\u8ba4(\u5df2\u9001\u8fbe)");
			break;
		case 3:
			viewHolder.status.setTextColor(0xFF5EC2B8);
			viewHolder.status.setText("\u5df2\u8bc4\u4ef7");
			break;
		}
	}
}
