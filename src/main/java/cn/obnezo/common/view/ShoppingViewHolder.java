/*
 * View holder for a ShoppingAdapter row, with add and cover images and four text fields.
 */
package cn.obnezo.common.view;

import android.widget.ImageView;
import android.widget.TextView;

class ShoppingViewHolder {
    ImageView addImage, coverImage;
    final ShoppingAdapter adapter;
    TextView nameText, priceText, qualityText, stockText;

    ShoppingViewHolder(ShoppingAdapter adapter) {
        this.adapter = adapter;
    }
}
