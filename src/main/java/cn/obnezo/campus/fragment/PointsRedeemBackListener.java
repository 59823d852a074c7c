/*
 * Back button for the points redeem screen. It pops the top entry of the activity's fragment back
 * stack.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

class PointsRedeemBackListener implements View.OnClickListener {
    final PointsRedeemFragment pointsRedeemFragment;

    PointsRedeemBackListener(PointsRedeemFragment pointsRedeemFragment) {
        this.pointsRedeemFragment = pointsRedeemFragment;
    }

    @Override
    public void onClick(View v) {
        pointsRedeemFragment.activity.getFragmentManager().popBackStack();
    }
}
