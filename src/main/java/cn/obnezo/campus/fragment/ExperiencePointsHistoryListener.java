/*
 * Replaces the content of experience_layout with a new PointsHistoryFragment on click. The
 * transaction goes on the back stack, so back returns to the previous content.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

import cn.obnezo.campus.R;

class ExperiencePointsHistoryListener implements View.OnClickListener {

    final UserExperienceFragment fragment;

    ExperiencePointsHistoryListener(UserExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PointsHistoryFragment pointsHistoryFragment = new PointsHistoryFragment();
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved.
        fragment.activity.getFragmentManager()
                .beginTransaction()
                .replace(R.id.experience_layout, pointsHistoryFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

}
