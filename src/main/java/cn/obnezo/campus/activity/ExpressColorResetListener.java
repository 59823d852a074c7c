/*
 * Back-button handler for the express page. It sets both tabs to the same background and text
 * colours, then performs the normal back navigation.
 */
package cn.obnezo.campus.activity;

import android.graphics.Color;
import android.view.View;

/**
 * 快递页返回回调函数，重置选项卡颜色后返回
 */
class ExpressColorResetListener implements View.OnClickListener {
    final ExpressActivity activity;

    ExpressColorResetListener(ExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both tabs get identical colours, so no tab stays highlighted when the page is left.
        activity.tabRight.setBackgroundColor(Color.parseColor("#f3cf39"));
        activity.tabRight.setTextColor(Color.parseColor("#afd969"));
        activity.tabLeft.setBackgroundColor(Color.parseColor("#f3cf39"));
        activity.tabLeft.setTextColor(Color.parseColor("#afd969"));
        activity.onBackPressed();
    }
}
