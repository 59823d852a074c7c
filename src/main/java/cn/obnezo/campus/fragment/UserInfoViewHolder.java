/*
 * Holds the arrow, name, value and hint views of one list row, together with the adapter passed
 * in.
 */
package cn.obnezo.campus.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class UserInfoViewHolder {

	final UserInfoFragment.MyAdapter adapter;
	ImageView arrowView;
	TextView nameText;
	TextView valueText;
	TextView hintText;

	UserInfoViewHolder(UserInfoFragment.MyAdapter adapter) {
		this.adapter = adapter;
	}
}
