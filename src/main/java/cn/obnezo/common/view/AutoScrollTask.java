/*
 * Runnable that moves the image carousel forward by one page, and does nothing while the indicator
 * array is null.
 */
package cn.obnezo.common.view;

class AutoScrollTask implements Runnable {
    final ImageCycleView cycleView;

    AutoScrollTask(ImageCycleView cycleView) {
        this.cycleView = cycleView;
    }

    public void run() {
        if (this.cycleView.mImageViews != null) {
            cycleView.mImageIndex++;
            cycleView.mAdvPager.setCurrentItem(cycleView.mImageIndex);
        }
    }
}
