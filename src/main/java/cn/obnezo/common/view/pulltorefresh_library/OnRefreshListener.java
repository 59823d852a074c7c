package cn.obnezo.common.view.pulltorefresh_library;

import android.view.View;

/**
 * Called when the user releases a pull far enough to start a refresh. The view reports which end
 * was pulled through isHeaderShown() / isFooterShown().
 */
public interface OnRefreshListener<V extends View> {

	public void onRefresh(PullToRefreshBase<V> refreshView);

}
