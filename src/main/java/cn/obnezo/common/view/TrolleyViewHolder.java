/*
 * View holder for a trolley row: a selection checkbox, a cover image, minus and plus buttons, and
 * count, name, price and subtotal texts.
 */
package cn.obnezo.common.view;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class TrolleyViewHolder {
    final TrolleyAdapter adapter;
    CheckBox selectBox;
    ImageView coverImage, minusButton, plusButton;
    TextView countText, nameText, priceText, subtotalText;

    TrolleyViewHolder(TrolleyAdapter adapter) {
        this.adapter = adapter;
    }
}
