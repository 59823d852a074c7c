package cn.obnezo.common.view;

import cn.obnezo.campus.R;
import android.view.View;

import cn.obnezo.common.util.ToastUtil;

/**
 * Plus-button handler for one trolley row. Count, price and the getCollection limit are strings on
 * the item and are parsed on every click, so a non-numeric value throws NumberFormatException.
 */
class TrolleyIncreaseListener implements View.OnClickListener {
    final TrolleyAdapter adapter;
    final int position;
    final TrolleyViewHolder holder;

    TrolleyIncreaseListener(TrolleyAdapter adapter, int position, TrolleyViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int count = Integer.parseInt(this.adapter.list.get(this.position).getCount());
        double price = Double.parseDouble(this.adapter.list.get(this.position).getPrice());
        int productCount = Integer.parseInt(this.adapter.list.get(this.position).getCollection());

        // When the count has reached (or passed) the getCollection value, nothing changes and only
        // a toast is shown.
        if (count >= productCount) {
            ToastUtil.showShort(this.adapter.context, R.string.less_repertory_tips);
        } else {
            count++;

            if (count > 0) {
                this.holder.minusButton.setVisibility(View.VISIBLE);
            }

            this.holder.countText.setText(count + "");
            // The subtotal is count times unit price. For example, 3 items at 12 show 小计：￥36.0.
            this.holder.subtotalText.setText("小计：￥" + count * price);
            this.adapter.list.get(this.position).setCount(count + "");
            this.adapter.list.get(this.position).setTotalPrice(count * price + "");

            this.adapter.callback.onTrolleyChanged(this.adapter.list);
        }
    }
}
