/*
 * Reports a long press as onItemRemoved with the fixed position through the adapter's static
 * listener, and returns true so the press counts as handled even when no listener is set.
 */
package cn.obnezo.common.view;

import android.view.View;

class SlidingLeftItemLongClickListener implements View.OnLongClickListener {
    final SlidingLeftItemAdapter adapter;
    final int position;

    SlidingLeftItemLongClickListener(SlidingLeftItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (SlidingLeftItemAdapter.mListener != null) {
            SlidingLeftItemAdapter.mListener.onItemRemoved(position);
        }
        return true;
    }
}
