/*
 * Holds the three text views of one history row so a recycled row skips the view lookups.
 */
package cn.obnezo.campus.fragment;

import android.widget.TextView;

class ScoreViewHolder {
    final PointsHistoryAdapter adapter;
    TextView timeView;
    TextView wayView;
    TextView valueView;

    ScoreViewHolder(PointsHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
