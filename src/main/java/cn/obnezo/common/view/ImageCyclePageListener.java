package cn.obnezo.common.view;

import cn.obnezo.campus.R;
import android.support.v4.view.ViewPager;

final class ImageCyclePageListener implements ViewPager.OnPageChangeListener {
    final ImageCycleView v;

    ImageCyclePageListener(ImageCycleView cycleView) {
        this.v = cycleView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The timer stops while the user drags and restarts
        // when the pager settles.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            this.v.startImageTimerTask();
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            this.v.stopImageTimerTask();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position grows without bound, so the dot index wraps. For example, position 7 over 3
        // dots highlights dot 1. mImageIndex keeps the raw position.
        int pos = position % this.v.mImageViews.length;
        v.mImageIndex = position;
        this.v.mImageViews[pos].setBackgroundResource(R.drawable.point_focused);

        for (int i = 0; i < this.v.mImageViews.length; i++) {
            if (pos != i) {
                this.v.mImageViews[i].setBackgroundResource(R.drawable.point_nofocused);
            }
        }
    }
}
