/*
 * Caches one logistics row's views, which MsgOrderAdapter.bindView fills on each getView.
 */
package cn.obnezo.campus.activity;

import android.widget.ImageView;
import android.widget.TextView;

class MsgOrderViewHolder {
	TextView time;
	ImageView icon;
	TextView status;
	TextView description;
}
