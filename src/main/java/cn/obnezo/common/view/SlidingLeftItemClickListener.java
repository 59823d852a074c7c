package cn.obnezo.common.view;

import android.view.View;

class SlidingLeftItemClickListener implements View.OnClickListener {
    final SlidingLeftItemAdapter m;
    final int p;

    SlidingLeftItemClickListener(SlidingLeftItemAdapter adapter, int position) {
        this.m = adapter;
        this.p = position;
    }

    @Override
    public void onClick(View v) {
        // mListener is static, so it is shared by all adapter instances. Clicks are dropped while
        // it is null.
        if (SlidingLeftItemAdapter.mListener != null) {
            SlidingLeftItemAdapter.mListener.onItemSelected(p);
        }
    }
}
