/*
 * Tab click handler that selects tab 4 in ExpressSenderActivity and switches to the fragment at
 * the same index, passing false unchanged.
 */
package cn.obnezo.campus.activity;

import android.view.View;

class ExpressSenderClickListener implements View.OnClickListener {
    final ExpressSenderActivity activity;

    ExpressSenderClickListener(ExpressSenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(4);
        activity.switchFragment(4, false);
    }
}
