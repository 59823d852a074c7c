package cn.obnezo.common.view.pulltorefresh_library;

/**
 * Called when the user releases a pull from the end of the list. When one is set, a pull from the
 * end goes here instead of to the OnRefreshListener.
 */
public interface OnLoadMoreListener {

	public void onLoadMore();

}
