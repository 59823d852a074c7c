/*
 * Receives row taps on the points history list and does nothing with them, because onItemClick has
 * an empty body.
 */
package cn.obnezo.campus.fragment;

import android.view.View;
import android.widget.AdapterView;

class PointsHistoryItemListener implements AdapterView.OnItemClickListener {
    final PointsHistoryFragment pointsHistoryFragment;

    PointsHistoryItemListener(PointsHistoryFragment pointsHistoryFragment) {
        this.pointsHistoryFragment = pointsHistoryFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
