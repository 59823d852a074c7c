/*
 * ViewPager adapter for the guide screen. It serves a fixed list of prebuilt views, one per page,
 * and uses each view itself as the page's key object.
 */
package cn.obnezo.campus.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;
    private List<View> views;

    public GuidePagerAdapter(GuideActivity activity, List<View> views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public int getCount() {
        return this.views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because instantiateItem returns the page view itself as
        // the key.
        if (view == object)
            return true;

        return false;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // Views are found by position in the list, so the list must not change while the pager
        // shows it.
        container.removeView(this.views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.views.get(position), 0);
        return this.views.get(position);
    }
}
