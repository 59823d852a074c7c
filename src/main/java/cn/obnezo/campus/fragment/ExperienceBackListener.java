/*
 * Closes the whole host activity on click, through the UserExperienceFragment's activity field,
 * instead of popping a fragment.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

class ExperienceBackListener implements View.OnClickListener {

    final UserExperienceFragment fragment;

    ExperienceBackListener(UserExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.finish();
    }

}
