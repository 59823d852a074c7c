package cn.obnezo.common.view;

import android.view.View;

/**
 * Reports the wrapped URL index, not the raw pager position, to the cycle listener.
 */
class ImageClickListener implements View.OnClickListener {
    final ImagePagerAdapter m;
    final int p;

    ImageClickListener(ImagePagerAdapter adapter, int position) {
        this.m = adapter;
        this.p = position;
    }

    @Override
    public void onClick(View v) {
        this.m.listener.onImageClick(p, v);
    }

}
