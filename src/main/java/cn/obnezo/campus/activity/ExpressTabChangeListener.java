/*
 * Listens to ViewPager page changes on the express screen and recolours its two tab labels. Only
 * the page-selected event does any work.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.R;

/**
 * Keeps the colours of the two tab labels matched to the index passed to onPageSelected.
 */
class ExpressTabChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    final ExpressActivity activity;

    ExpressTabChangeListener (ExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        // Index 0 makes tabRight active and tabLeft inactive. Every other index does the reverse,
        // so with two pages, index 1 highlights tabLeft. Both the background and the text colour
        // change each time.
        if (index == 0) {
            activity.tabRight.setBackgroundColor(activity.getResources().getColor(R.color.express_tab_active_color));
            activity.tabRight.setTextColor(activity.getResources().getColor(R.color.express_tab_active_text_color));

            activity.tabLeft.setBackgroundColor(activity.getResources().getColor(R.color.express_tab_color));
            activity.tabLeft.setTextColor(activity.getResources().getColor(R.color.express_tab_text_color));


        } else {
            activity.tabLeft.setBackgroundColor(activity.getResources().getColor(R.color.express_tab_active_color));
            activity.tabLeft.setTextColor(activity.getResources().getColor(R.color.express_tab_active_text_color));

            activity.tabRight.setBackgroundColor(activity.getResources().getColor(R.color.express_tab_color));
            activity.tabRight.setTextColor(activity.getResources().getColor(R.color.express_tab_text_color));

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
