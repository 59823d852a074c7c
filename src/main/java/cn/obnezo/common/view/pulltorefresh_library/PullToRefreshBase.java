package cn.obnezo.common.view.pulltorefresh_library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical box holding a scrolling view (made by the subclass) between two indicators. When the
 * scrolling view stands at its start and the user pulls further down, the header grows with the
 * pull; released past the header's height it starts a refresh (listeners are told, the header
 * shows "loading") until onRefreshComplete(). Pulling up at the end does the same with the footer.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Which ends may be pulled. */
	public static enum Mode {
		PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean showHeader() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean showFooter() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public static enum Orientation {
		VERTICAL
	}

	/** How the indicators look; there is one style: a label with a progress wheel. */
	public static enum AnimationStyle {
		ROTATE
	}

	/** A pull of n pixels moves the indicator n / FRICTION pixels. */
	static final float FRICTION = 2.0f;

	static final int STATE_RESET = 0;
	static final int STATE_PULL_TO_REFRESH = 1;
	static final int STATE_RELEASE_TO_REFRESH = 2;
	static final int STATE_REFRESHING = 3;

	protected T mRefreshableView;

	private Mode mMode = Mode.PULL_FROM_START;
	/** The end being pulled or refreshed: PULL_FROM_START or PULL_FROM_END. */
	private Mode mCurrentEnd = Mode.PULL_FROM_START;
	private int mState = STATE_RESET;

	private LoadingLayout mHeaderLayout;
	private LoadingLayout mFooterLayout;

	private int mTouchSlop;
	private float mInitialY;
	private float mLastY;
	private boolean mIsBeingDragged;
	private boolean mDownSeen;

	private OnRefreshListener<T> mOnRefreshListener;
	private OnLoadMoreListener mOnLoadMoreListener;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		super(context);
		mMode = mode;
		init(context, null);
	}

	public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
		super(context);
		mMode = mode;
		init(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderLayout = new LoadingLayout(context, true);
		mFooterLayout = new LoadingLayout(context, false);
		mRefreshableView = createRefreshableView(context, attrs);
		super.addView(mHeaderLayout, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		super.addView(mRefreshableView, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		super.addView(mFooterLayout, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
	}

	public abstract Orientation getPullToRefreshScrollDirection();

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the refreshable view shows its very start, so a pull down may begin. */
	protected abstract boolean isReadyForPullStart();

	/** True when the refreshable view shows its very end, so a pull up may begin. */
	protected abstract boolean isReadyForPullEnd();

	/**
	 * Children declared inside the view in XML go into the refreshable view.
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (mRefreshableView instanceof ViewGroup) {
			((ViewGroup) mRefreshableView).addView(child, index, params);
		} else {
			throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
		}
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final Mode getMode() {
		return mMode;
	}

	public final void setMode(Mode mode) {
		if (mode != mMode) {
			mMode = mode;
			if (mState != STATE_REFRESHING) {
				reset();
			}
		}
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	public final void setOnLoadMoreListener(OnLoadMoreListener listener) {
		mOnLoadMoreListener = listener;
	}

	public final boolean isRefreshing() {
		return mState == STATE_REFRESHING;
	}

	/** True while a pull or a refresh from the start (the header) is under way. */
	public final boolean isHeaderShown() {
		return mState != STATE_RESET && mCurrentEnd == Mode.PULL_FROM_START;
	}

	/** True while a pull or a refresh from the end (the footer) is under way. */
	public final boolean isFooterShown() {
		return mState != STATE_RESET && mCurrentEnd == Mode.PULL_FROM_END;
	}

	/** Ends the refresh: the indicator closes and the view may be pulled again. */
	public final void onRefreshComplete() {
		if (mState != STATE_RESET) {
			reset();
		}
	}

	/**
	 * Shows the indicators by an offset: a negative value opens the header by that many pixels, a
	 * positive one the footer, 0 closes both.
	 */
	public final void setHeaderScroll(int value) {
		setLayoutHeight(mHeaderLayout, value < 0 ? -value : 0);
		setLayoutHeight(mFooterLayout, value > 0 ? value : 0);
	}

	private static void setLayoutHeight(View view, int height) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp.height != height) {
			lp.height = height;
			view.setLayoutParams(lp);
		}
	}

	/**
	 * Called when a refresh starts; the indicator of the pulled end stays open showing "loading".
	 * PullToRefreshListView shows it inside the list instead.
	 */
	protected void onRefreshing(boolean fromStart) {
		if (fromStart) {
			mHeaderLayout.refreshing();
			setHeaderScroll(-mHeaderLayout.getContentSize());
		} else {
			mFooterLayout.refreshing();
			setHeaderScroll(mFooterLayout.getContentSize());
		}
	}

	/** Called when the view goes back to its resting state. */
	protected void onReset() {
		mHeaderLayout.reset();
		mFooterLayout.reset();
		setHeaderScroll(0);
	}

	private void reset() {
		mState = STATE_RESET;
		mIsBeingDragged = false;
		onReset();
	}

	private boolean isReadyForPull() {
		return (mMode.showHeader() && isReadyForPullStart()) || (mMode.showFooter() && isReadyForPullEnd());
	}

	/** Starts a drag when the finger has moved past the slop in a direction that may be pulled. */
	private void checkDragStart(float y) {
		float diff = y - mLastY;
		if (Math.abs(diff) <= mTouchSlop) {
			return;
		}
		if (diff > 0 && mMode.showHeader() && isReadyForPullStart()) {
			mCurrentEnd = Mode.PULL_FROM_START;
		} else if (diff < 0 && mMode.showFooter() && isReadyForPullEnd()) {
			mCurrentEnd = Mode.PULL_FROM_END;
		} else {
			return;
		}
		mIsBeingDragged = true;
		mInitialY = y;
		mLastY = y;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (mState == STATE_REFRESHING) {
			return false;
		}
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			mIsBeingDragged = false;
			mDownSeen = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
			return true;
		}
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				mDownSeen = true;
				mInitialY = mLastY = event.getY();
				mIsBeingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (mDownSeen && isReadyForPull()) {
					checkDragStart(event.getY());
				}
				break;
			default:
				break;
		}
		return mIsBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (mState == STATE_REFRESHING) {
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				if (isReadyForPull()) {
					mDownSeen = true;
					mInitialY = mLastY = event.getY();
					return true;
				}
				return false;
			case MotionEvent.ACTION_MOVE:
				if (!mIsBeingDragged && mDownSeen) {
					checkDragStart(event.getY());
				}
				if (mIsBeingDragged) {
					mLastY = event.getY();
					pullEvent();
					return true;
				}
				return mDownSeen;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mDownSeen = false;
				if (mIsBeingDragged) {
					mIsBeingDragged = false;
					if (mState == STATE_RELEASE_TO_REFRESH
							&& (mOnRefreshListener != null || mOnLoadMoreListener != null)) {
						setRefreshingInternal();
					} else {
						reset();
					}
					return true;
				}
				return false;
			default:
				return false;
		}
	}

	/** Moves the indicator with the finger and switches between "pull" and "release" labels. */
	private void pullEvent() {
		int value;
		LoadingLayout layout;
		if (mCurrentEnd == Mode.PULL_FROM_START) {
			value = Math.round(Math.min(mInitialY - mLastY, 0) / FRICTION);
			layout = mHeaderLayout;
		} else {
			value = Math.round(Math.max(mInitialY - mLastY, 0) / FRICTION);
			layout = mFooterLayout;
		}
		setHeaderScroll(value);
		if (value == 0) {
			return;
		}
		if (Math.abs(value) < layout.getContentSize()) {
			if (mState != STATE_PULL_TO_REFRESH) {
				mState = STATE_PULL_TO_REFRESH;
				layout.pullToRefresh();
			}
		} else if (mState != STATE_RELEASE_TO_REFRESH) {
			mState = STATE_RELEASE_TO_REFRESH;
			layout.releaseToRefresh();
		}
	}

	/**
	 * Enters the refreshing state and tells the listener. A pull from the end goes to the
	 * OnLoadMoreListener when one is set, otherwise to the OnRefreshListener.
	 */
	private void setRefreshingInternal() {
		mState = STATE_REFRESHING;
		boolean fromStart = mCurrentEnd == Mode.PULL_FROM_START;
		onRefreshing(fromStart);
		if (!fromStart && mOnLoadMoreListener != null) {
			mOnLoadMoreListener.onLoadMore();
		} else if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		}
	}
}
