package cn.obnezo.common.view.pulltorefresh_library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView. The list holds a header row of its own (so item positions
 * given to an OnItemClickListener start at 1); while a refresh from the start runs, the "loading"
 * row is shown there, inside the list. A refresh from the end shows it below the list.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	private LoadingLayout mListHeader;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshListView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context, attrs);
		// its own id, so it does not share the id of this view given in the layout
		listView.setId(android.R.id.list);

		FrameLayout headerFrame = new FrameLayout(context);
		mListHeader = new LoadingLayout(context, true);
		mListHeader.setVisibility(View.GONE);
		headerFrame.addView(mListHeader, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				mListHeader.getContentSize()));
		listView.addHeaderView(headerFrame, null, false);

		return listView;
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}

	@Override
	protected void onRefreshing(boolean fromStart) {
		if (fromStart) {
			// the list stands at its start, so its header row opens in sight
			setHeaderScroll(0);
			mListHeader.refreshing();
			mListHeader.setVisibility(View.VISIBLE);
		} else {
			super.onRefreshing(false);
		}
	}

	@Override
	protected void onReset() {
		super.onReset();
		mListHeader.setVisibility(View.GONE);
		mListHeader.reset();
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListAdapter adapter = mRefreshableView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		// the list's own header row has no height while resting, so the list scrolled back to its
		// start shows row 1 first
		if (mRefreshableView.getFirstVisiblePosition() <= 1) {
			View first = mRefreshableView.getChildAt(0);
			if (first != null) {
				return first.getTop() >= mRefreshableView.getPaddingTop();
			}
			return true;
		}
		return false;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListAdapter adapter = mRefreshableView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		int lastIndex = mRefreshableView.getCount() - 1;
		int lastVisible = mRefreshableView.getLastVisiblePosition();
		if (lastVisible >= lastIndex) {
			View last = mRefreshableView.getChildAt(lastVisible - mRefreshableView.getFirstVisiblePosition());
			if (last != null) {
				return last.getBottom() <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
			}
			return true;
		}
		return false;
	}
}
