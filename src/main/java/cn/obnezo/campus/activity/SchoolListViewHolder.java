/*
 * Holds a list row's cached text1 TextView, so a reused row skips findViewById.
 */
package cn.obnezo.campus.activity;

import android.widget.TextView;

/**
 * 学校列表的view holder
 */
class SchoolListViewHolder {
    TextView textView;
    final SchoolListAdapter adapter;

    SchoolListViewHolder(SchoolListAdapter adapter) {
        this.adapter = adapter;
    }
}
