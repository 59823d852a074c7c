/*
 * Handles a tap in the grouped school list. Only school rows (type 0) end the page, returning the
 * school's id and name with result code 1. A tap on a district header (type 1) does nothing.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 学校被选择回调函数
 */
class SchoolSelectListener implements AdapterView.OnItemClickListener {
    final SchoolListCallback outer;

    SchoolSelectListener(SchoolListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Position maps straight into searchResults because SchoolListAdapter serves rows by that
        // same index.
        if (outer.activity.searchResults.get(position).type == 0) {
            Intent intent = new Intent();
            intent.putExtra("id",
                    outer.activity.searchResults.get(position).id);
            intent.putExtra("name",
                    outer.activity.searchResults.get(position).name);
            outer.activity.setResult(1, intent);
            outer.activity.finish();
        }
    }
}
