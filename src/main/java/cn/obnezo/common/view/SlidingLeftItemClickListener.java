/*
 * Reports a row click as onItemSelected with the fixed position, through the adapter's static
 * listener; when no listener is set, the click does nothing.
 */
package cn.obnezo.common.view;

import android.view.View;

class SlidingLeftItemClickListener implements View.OnClickListener {
    final SlidingLeftItemAdapter adapter;
    final int position;

    SlidingLeftItemClickListener(SlidingLeftItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (SlidingLeftItemAdapter.mListener != null) {
            SlidingLeftItemAdapter.mListener.onItemSelected(position);
        }
    }
}
