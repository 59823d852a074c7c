/*
 * Pull-to-refresh wrapper around a ScrollView that fills PullToRefreshBase's hooks: a vertical
 * direction, creation of the inner scroll view, and the two checks telling when a pull may start
 * at the top or at the bottom.
 */
package cn.obnezo.common.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import cn.obnezo.campus.R;
import cn.obnezo.common.view.pulltorefresh_library.PullToRefreshBase;

public class PullToRefreshScrollView extends
		PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshScrollView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshScrollView(Context context, Mode mode,
			AnimationStyle animStyle) {
		super(context, mode, animStyle);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected ScrollView createRefreshableView(
			Context context, AttributeSet attrs) {
		ScrollView scrollView;
		// On API 9 and above the over-scroll aware subclass is created; older devices get a plain
		// ScrollView.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			scrollView = new OverScrollScrollView(this, context,
					attrs);
		} else {
			scrollView = new ScrollView(context, attrs);
		}

		// A fixed id lets the framework save and restore the scroll view's state.
		scrollView.setId(R.id.scrollview);
		return scrollView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return mRefreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		View scrollViewChild = mRefreshableView.getChildAt(0);
		if (null != scrollViewChild) {
			// Ready at the bottom once the scroll offset reaches the child's height minus this
			// wrapper's height: a 1500 px child in an 800 px view is ready at scrollY 700. With no
			// child a bottom pull is never allowed.
			return mRefreshableView.getScrollY() >= (scrollViewChild
					.getHeight() - getHeight());
		}
		return false;
	}
}
