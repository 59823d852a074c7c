/*
 * Minus-button handler that lowers a trolley item's count by one. It updates the count and
 * subtotal texts and the list record, then sends the whole list to the adapter's callback.
 */
package cn.obnezo.common.view;

import android.view.View;

class TrolleyDecreaseListener implements View.OnClickListener {
    final TrolleyAdapter adapter;
    final int position;
    final TrolleyViewHolder holder;

    TrolleyDecreaseListener(TrolleyAdapter adapter, int position, TrolleyViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int count = Integer.parseInt(this.adapter.list.get(this.position).getCount());
        double price = Double.parseDouble(this.adapter.list.get(this.position).getPrice());

        count--;
        this.holder.countText.setText(count + "");
        this.holder.subtotalText.setText("小计：￥" + count * price);
        this.adapter.list.get(this.position).setCount(count + "");
        this.adapter.list.get(this.position).setTotalPrice(price * count + "");

        this.adapter.callback.onTrolleyChanged(this.adapter.list);

        // Once the count reaches zero the minus button is hidden, which stops further decreases
        // through it; 2 items at 12.5 become 1 and show 小计：￥12.5.
        if (count == 0) {
            this.holder.minusButton.setVisibility(View.INVISIBLE);
        }
    }
}
