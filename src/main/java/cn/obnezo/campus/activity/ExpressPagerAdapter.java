/*
 * Supplies a fixed list of prebuilt page views to a ViewPager and uses each view itself as its
 * page key. The page count is the size of the list.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class ExpressPagerAdapter extends android.support.v4.view.PagerAdapter {

    final ExpressActivity activity;
    private List<View> pages;

    public ExpressPagerAdapter(ExpressActivity activity, List<View> list) {
        this.activity = activity;
        this.pages = list;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view at this position lets instantiateItem add the same view again when the
        // pager revisits that page.
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same View object is added and returned, which is why the view == object check in
        // isViewFromObject matches.
        container.addView(pages.get(position), 0);
        return pages.get(position);
    }
}
