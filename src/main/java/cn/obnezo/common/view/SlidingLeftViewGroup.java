package cn.obnezo.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

/**
 * A list row that slides left to show its buttons. The first child is the row's content and is as
 * wide as the row; the other children (the buttons) are laid out to its right, outside the row.
 * Dragging the row to the left scrolls them in; released past half their width the row stays open,
 * otherwise it slides back. The SlideListener hears when a drag starts, when the row is left open
 * and when it is back.
 */
public class SlidingLeftViewGroup extends ViewGroup {

	private static final int ANIMATION_MS = 200;

	private SlideListener mListener;
	private final Scroller mScroller;
	private final int mTouchSlop;

	private float mDownX;
	private float mDownY;
	private float mLastX;
	private boolean mDragging;

	public SlidingLeftViewGroup(Context context) {
		this(context, null);
	}

	public SlidingLeftViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setSlidingListener(SlideListener listener) {
		mListener = listener;
	}

	/**
	 * Slides the row back so that only its content shows, with an animation or at once, and tells
	 * the listener.
	 */
	public void MoveBack(boolean animate) {
		scrollToX(0, animate);
		if (mListener != null) {
			mListener.onSlideBack();
		}
	}

	/** Slides the row open so that its buttons show, and tells the listener. */
	private void moveOpen() {
		scrollToX(getMaxScroll(), true);
		if (mListener != null) {
			mListener.onSlideToLeft(this);
		}
	}

	/** How far the row can slide: the width of everything after the content. */
	private int getMaxScroll() {
		int width = 0;
		for (int i = 1; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				width += child.getMeasuredWidth();
			}
		}
		return width;
	}

	private void scrollToX(int x, boolean animate) {
		mScroller.forceFinished(true);
		if (!animate || getScrollX() == x) {
			scrollTo(x, 0);
			return;
		}
		mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, ANIMATION_MS);
		postOnAnimation(mAnimationStep);
	}

	private final Runnable mAnimationStep = new Runnable() {
		@Override
		public void run() {
			if (mScroller.computeScrollOffset()) {
				scrollTo(mScroller.getCurrX(), 0);
				postOnAnimation(this);
			} else {
				scrollTo(mScroller.getFinalX(), 0);
			}
		}
	};

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		int count = getChildCount();
		if (count > 0) {
			View content = getChildAt(0);
			measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
			height = content.getMeasuredHeight();
		}
		// the buttons take their own width and the content's height
		for (int i = 1; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width);
			child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int width = i == 0 ? r - l : child.getMeasuredWidth();
			child.layout(left, 0, left + width, height);
			left += width;
		}
		if (getScrollX() > getMaxScroll()) {
			scrollTo(getMaxScroll(), 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mDownX = mLastX = ev.getX();
				mDownY = ev.getY();
				mDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				startDragIfHorizontal(ev);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mDragging = false;
				break;
			default:
				break;
		}
		return mDragging;
	}

	/** A drag starts when the finger has moved sideways more than the slop and more than down. */
	private void startDragIfHorizontal(MotionEvent ev) {
		if (mDragging) {
			return;
		}
		float dx = ev.getX() - mDownX;
		float dy = ev.getY() - mDownY;
		if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && getMaxScroll() > 0) {
			mDragging = true;
			mLastX = ev.getX();
			mScroller.forceFinished(true);
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			if (mListener != null) {
				mListener.onSlidingStart(this);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mDownX = mLastX = ev.getX();
				mDownY = ev.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				startDragIfHorizontal(ev);
				if (mDragging) {
					int x = getScrollX() + Math.round(mLastX - ev.getX());
					scrollTo(Math.max(0, Math.min(x, getMaxScroll())), 0);
					mLastX = ev.getX();
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mDragging) {
					mDragging = false;
					if (getScrollX() > getMaxScroll() / 2) {
						moveOpen();
					} else {
						MoveBack(true);
					}
				}
				return true;
			default:
				return true;
		}
	}
}
