/*
 * Cancel button on the school search page; it finishes the activity with no result set.
 */
package cn.obnezo.campus.activity;

import android.view.View;

/**
 * 取消学校搜索回调函数
 */
class SchoolSearchCancelListener implements View.OnClickListener {
    final SchoolSearchActivity activity;

    SchoolSearchCancelListener(SchoolSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
