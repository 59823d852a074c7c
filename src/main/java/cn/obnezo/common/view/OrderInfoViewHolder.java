/*
 * View holder for an order row's image and text widgets, plus a reference to the owning
 * ViewOrderInfoAdapter.
 */
package cn.obnezo.common.view;

import android.widget.ImageView;
import android.widget.TextView;

class OrderInfoViewHolder {
    final ViewOrderInfoAdapter adapter;
    ImageView arrowImage, callImage, thumbImage;
    TextView addressText, feeText, statusText, timeText, titleText;

    OrderInfoViewHolder(ViewOrderInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
