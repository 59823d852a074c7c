/*
 * Search button handler. It reads the input text and either shows a tip for empty input or
 * searches by that text.
 */
package cn.obnezo.campus.activity;

import android.text.TextUtils;
import android.view.View;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.ToastUtil;

/**
 * 学校搜索
 */
class SchoolSearchClickListener implements View.OnClickListener {
    final SchoolSearchActivity activity;

    SchoolSearchClickListener(SchoolSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String searchContent = activity.searchInput.getText().toString();
        // TextUtils.isEmpty is true only for null or zero length, so input such as "  " is still
        // sent as a search.
        if (TextUtils.isEmpty(searchContent)) {
            ToastUtil.showLong(activity.hostActivity, R.string.search_school_tip);
        } else {
            activity.search(searchContent);
        }
    }
}
