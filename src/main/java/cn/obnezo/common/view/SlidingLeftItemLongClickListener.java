package cn.obnezo.common.view;

import android.view.View;

class SlidingLeftItemLongClickListener implements View.OnLongClickListener {
    final SlidingLeftItemAdapter m;
    final int p;

    SlidingLeftItemLongClickListener(SlidingLeftItemAdapter adapter, int position) {
        this.m = adapter;
        this.p = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (SlidingLeftItemAdapter.mListener != null) {
            SlidingLeftItemAdapter.mListener.onItemRemoved(p);
        }
        // Returns true even with no listener, so the long press is consumed and no normal click
        // follows it.
        return true;
    }
}
