package cn.obnezo.common.view;

import android.view.View;

/**
 * Minus-button handler. It lowers the count by one, updates the row text and the item, then passes
 * the whole list to the change callback.
 */
class TrolleyDecreaseListener implements View.OnClickListener {
    final TrolleyAdapter m;
    final int p;
    final TrolleyViewHolder h;

    TrolleyDecreaseListener(TrolleyAdapter adapter, int position, TrolleyViewHolder holder) {
        this.m = adapter;
        this.p = position;
        this.h = holder;
    }

    @Override
    public void onClick(View view) {
        int count = Integer.parseInt(this.m.list.get(this.p).getCount());
        double price = Double.parseDouble(this.m.list.get(this.p).getPrice());

        count--;
        this.h.countText.setText(count + "");
        this.h.subtotalText.setText("小计：￥" + count * price);
        this.m.list.get(this.p).setCount(count + "");
        this.m.list.get(this.p).setTotalPrice(price * count + "");

        this.m.callback.onTrolleyChanged(this.m.list);

        // Once the count reaches zero the minus button is hidden. The increase handler shows it
        // again.
        if (count == 0) {
            this.h.minusButton.setVisibility(View.INVISIBLE);
        }
    }
}
