/*
 * Page-change listener for the carousel. It pauses the auto-scroll timer during drags, and for
 * each selected page it records the pager position and highlights the matching indicator dot.
 */
package cn.obnezo.common.view;

import cn.obnezo.campus.R;
import android.support.v4.view.ViewPager;

final class ImageCyclePageListener implements ViewPager.OnPageChangeListener {
    final ImageCycleView cycleView;

    ImageCyclePageListener(ImageCycleView cycleView) {
        this.cycleView = cycleView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The timer stops while the user drags and restarts
        // when the pager settles.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            this.cycleView.startImageTimerTask();
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            this.cycleView.stopImageTimerTask();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions grow without bound, so the dot is the position modulo the dot count;
        // position 7 with 3 dots lights dot 1.
        int pos = position % this.cycleView.mImageViews.length;
        // The raw position is stored so that AutoScrollTask's increment continues from the real
        // page.
        cycleView.mImageIndex = position;
        this.cycleView.mImageViews[pos].setBackgroundResource(R.drawable.point_focused);

        for (int i = 0; i < this.cycleView.mImageViews.length; i++) {
            if (pos != i) {
                this.cycleView.mImageViews[i].setBackgroundResource(R.drawable.point_nofocused);
            }
        }
    }
}
