package cn.obnezo.common.view;

import cn.obnezo.campus.R;
import android.view.View;

import cn.obnezo.common.util.ToastUtil;

/**
 * Plus-button handler for one trolley row. Count, price and the getCollection limit are strings on
 * the item and are parsed on every click, so a non-numeric value throws NumberFormatException.
 */
class TrolleyIncreaseListener implements View.OnClickListener {
    final TrolleyAdapter m;
    final int p;
    final TrolleyViewHolder h;

    TrolleyIncreaseListener(TrolleyAdapter adapter, int position, TrolleyViewHolder holder) {
        this.m = adapter;
        this.p = position;
        this.h = holder;
    }

    @Override
    public void onClick(View view) {
        int count = Integer.parseInt(this.m.list.get(this.p).getCount());
        double price = Double.parseDouble(this.m.list.get(this.p).getPrice());
        int productCount = Integer.parseInt(this.m.list.get(this.p).getCollection());

        // When the count has reached (or passed) the getCollection value, nothing changes and only
        // a toast is shown.
        if (count >= productCount) {
            ToastUtil.showShort(this.m.context, R.string.less_repertory_tips);
        } else {
            count++;

            if (count > 0) {
                this.h.minusButton.setVisibility(View.VISIBLE);
            }

            this.h.countText.setText(count + "");
            // The subtotal is count times unit price. For example, 3 items at 12 show 小计：￥36.0.
            this.h.subtotalText.setText("小计：￥" + count * price);
            this.m.list.get(this.p).setCount(count + "");
            this.m.list.get(this.p).setTotalPrice(count * price + "");

            this.m.callback.onTrolleyChanged(this.m.list);
        }
    }
}
