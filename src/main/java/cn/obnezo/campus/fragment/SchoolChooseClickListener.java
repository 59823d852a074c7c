/*
 * Opens SchoolChooseActivity from the school step with request code 101. Because the fragment
 * starts it, the result comes back to that fragment's onActivityResult.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.SchoolChooseActivity;

class SchoolChooseClickListener implements View.OnClickListener {
    final RegisterSchoolFragment registerSchoolFragment;

    SchoolChooseClickListener(RegisterSchoolFragment registerSchoolFragment) {
        this.registerSchoolFragment = registerSchoolFragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(registerSchoolFragment.activity, SchoolChooseActivity.class);
        registerSchoolFragment.startActivityForResult(intent, 101);
    }
}
