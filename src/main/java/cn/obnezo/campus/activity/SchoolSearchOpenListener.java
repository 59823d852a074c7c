/*
 * Opens SchoolSearchActivity from the school choose page and waits for its result.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.view.View;

/**
 * 查询按钮点击回调函数，打开学校搜索页
 */
class SchoolSearchOpenListener implements View.OnClickListener {
    final SchoolChooseActivity activity;

    SchoolSearchOpenListener(SchoolChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity.activity, SchoolSearchActivity.class);
        // The result comes back under request code 103, with result code 1 and the "id"/"name"
        // extras when a school is picked.
        activity.startActivityForResult(intent, 103);
    }
}
