/*
 * View holder for a ShoppingAdapterNew row: a cover image plus name, sales and price texts.
 */
package cn.obnezo.common.view;

import android.widget.ImageView;
import android.widget.TextView;

class ShoppingNewViewHolder {
    ImageView coverImage;
    final ShoppingAdapterNew adapter;
    TextView nameText, salesText, priceText;

    ShoppingNewViewHolder(ShoppingAdapterNew adapter) {
        this.adapter = adapter;
    }
}
