/*
 * Returns the tapped search suggestion to the caller. The position indexes activity.suggestions,
 * which SchoolSearchCallback fills in the same order as the visible rows.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 搜索项目被点击回调函数
 */
class SchoolSearchItemClickListener implements AdapterView.OnItemClickListener {
    final SchoolSearchActivity activity;

    SchoolSearchItemClickListener(SchoolSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        SchoolItem item = activity.suggestions.get(position);
        // 返回所选学校的id和名称
        Intent intent = new Intent();
        intent.putExtra("id", item.schoolId);
        intent.putExtra("name", item.schoolName);
        // Result code 1 with "id" and "name" extras, the same keys and code that
        // SchoolSelectListener uses, so the caller reads either source the same way.
        activity.setResult(1, intent);
        activity.finish();
    }
}
