package cn.obnezo.common.view;

/**
 * Callbacks for a sliding item
 */
public interface SlideListener {
    /**
     * Called when slide to left
     * @param view the sliding view
     */
    void onSlideToLeft(SlidingLeftViewGroup view);

    /**
     * Called when slide back
     */
    void onSlideBack();

    /**
     * Called when slide start
     * @param view the sliding view
     */
    void onSlidingStart(SlidingLeftViewGroup view);
}
