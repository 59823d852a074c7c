/*
 * ScrollView that reports each overscroll to OverScrollHelper for its PullToRefreshScrollView,
 * passing the scroll deltas and a computed maximum vertical scroll range. The superclass result is
 * returned unchanged.
 */
package cn.obnezo.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import cn.obnezo.common.view.pulltorefresh_library_internal.OverScrollHelper;

@TargetApi(value = Build.VERSION_CODES.GINGERBREAD)
final class OverScrollScrollView extends ScrollView {
    final PullToRefreshScrollView refreshView;

    public OverScrollScrollView(PullToRefreshScrollView refreshView, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.refreshView = refreshView;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        OverScrollHelper.overScrollBy(refreshView, deltaX, scrollX, deltaY, scrollY, computeOverScrollRange(), isTouchEvent);
        return returnValue;
    }

    private int computeOverScrollRange() {
        int overScrollRange = 0;

        if (this.getChildCount() > 0) {
            View child = this.getChildAt(0);
            // The range is the child's height minus the view's inner height: a 1500 px child in a
            // 1000 px view with 20 and 30 px padding gives 1500 - 950 = 550. A shorter child
            // clamps to 0, and no child gives 0.
            overScrollRange = Math.max(0, child.getHeight() - (this.getHeight() - this.getPaddingBottom() - this.getPaddingTop()));
        }
        return overScrollRange;
    }
}
