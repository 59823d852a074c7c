/*
 * Forwards a click on a carousel image to the adapter's ImageCycleListener, together with the
 * clicked view and the image-list index fixed at construction.
 */
package cn.obnezo.common.view;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;
    final int position;

    ImageClickListener(ImagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onImageClick(position, v);
    }

}
