package cn.obnezo.common.view;

/**
 * Advances the banner by one page. It does nothing while mImageViews is still null.
 */
class AutoScrollTask implements Runnable {
    final ImageCycleView v;

    AutoScrollTask(ImageCycleView cycleView) {
        this.v = cycleView;
    }

    public void run() {
        if (this.v.mImageViews != null) {
            v.mImageIndex++;
            v.mAdvPager.setCurrentItem(v.mImageIndex);
        }
    }
}
