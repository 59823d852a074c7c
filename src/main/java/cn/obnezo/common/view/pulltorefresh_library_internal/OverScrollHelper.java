package cn.obnezo.common.view.pulltorefresh_library_internal;

import cn.obnezo.common.view.pulltorefresh_library.PullToRefreshBase;

/**
 * Lets a fling that runs past an end of the scrolling view show up on the pull-to-refresh
 * indicators: the header (at the start) or the footer (at the end) opens by the distance the fling
 * overshoots, and closes again as the scroll comes back into range. Touch-driven scrolls are left
 * to the view's own pull handling.
 */
public final class OverScrollHelper {

	private OverScrollHelper() {
	}

	/**
	 * @param view        the pull-to-refresh view around the scrolling view
	 * @param deltaX      change in X (unused: only vertical scrolling is handled)
	 * @param scrollX     current X scroll (unused)
	 * @param deltaY      change in Y asked for by this step
	 * @param scrollY     current Y scroll
	 * @param scrollRange the largest Y scroll that stays in range
	 * @param isTouchEvent true when the step comes from a finger, false from a fling
	 */
	public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY,
			int scrollY, int scrollRange, boolean isTouchEvent) {
		if (isTouchEvent || view.isRefreshing()
				|| view.getPullToRefreshScrollDirection() != PullToRefreshBase.Orientation.VERTICAL) {
			return;
		}
		PullToRefreshBase.Mode mode = view.getMode();
		int newScrollY = scrollY + deltaY;
		if (newScrollY < 0 && (mode == PullToRefreshBase.Mode.PULL_FROM_START
				|| mode == PullToRefreshBase.Mode.BOTH)) {
			// overshoot above the start: open the header by the overshoot
			view.setHeaderScroll(newScrollY);
		} else if (newScrollY > scrollRange && (mode == PullToRefreshBase.Mode.PULL_FROM_END
				|| mode == PullToRefreshBase.Mode.BOTH)) {
			// overshoot past the end: open the footer by the overshoot
			view.setHeaderScroll(newScrollY - scrollRange);
		} else {
			view.setHeaderScroll(0);
		}
	}
}
