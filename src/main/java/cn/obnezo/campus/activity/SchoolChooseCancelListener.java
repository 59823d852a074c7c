/*
 * Cancel button on the school choose page; it finishes SchoolChooseActivity without setting a
 * result.
 */
package cn.obnezo.campus.activity;

import android.view.View;

/**
 * 取消按钮点击回调函数
 */
class SchoolChooseCancelListener implements View.OnClickListener {
    final SchoolChooseActivity activity;

    SchoolChooseCancelListener(SchoolChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
