/*
 * Back button for the points history screen. It pops the top fragment back-stack entry through the
 * fragment's activity field.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

class PointsHistoryBackListener implements View.OnClickListener {
    final PointsHistoryFragment pointsHistoryFragment;

    PointsHistoryBackListener(PointsHistoryFragment pointsHistoryFragment) {
        this.pointsHistoryFragment = pointsHistoryFragment;
    }

    @Override
    public void onClick(View v) {
        pointsHistoryFragment.activity.getFragmentManager().popBackStack();
    }
}
