/*
 * Acts as the back button for the points-about screen. It pops the top entry of the activity's
 * fragment back stack so the previous fragment shows again.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

class PointsAboutBackListener implements View.OnClickListener {
    final PointsAboutFragment pointsAboutFragment;

    PointsAboutBackListener(PointsAboutFragment pointsAboutFragment) {
        this.pointsAboutFragment = pointsAboutFragment;
    }

    @Override
    public void onClick(View v) {
        pointsAboutFragment.getActivity().getFragmentManager().popBackStack();
    }
}
