/*
 * Caches one message center row's views so getView skips repeated findViewById lookups.
 */
package cn.obnezo.campus.activity;

import android.widget.ImageView;
import android.widget.TextView;

class MsgCenterViewHolder {
	ImageView icon;
	TextView userName;
	TextView time;
	TextView message;
	TextView newNum;
}
