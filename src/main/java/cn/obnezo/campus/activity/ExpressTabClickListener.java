/*
 * Tab click handler that switches the express page's ViewPager to its second page, index 1.
 */
package cn.obnezo.campus.activity;

import android.view.View;

/**
 * 快递页选项卡点击回调，切换到第二页
 */
class ExpressTabClickListener implements View.OnClickListener {
    final ExpressActivity activity;

    ExpressTabClickListener(ExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(1);
    }
}
