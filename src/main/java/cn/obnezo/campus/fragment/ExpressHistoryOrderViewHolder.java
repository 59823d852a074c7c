/*
 * Holds the four TextViews of one history row, so ExpressHistoryOrderAdapter can refill a recycled
 * view without looking them up again.
 */
package cn.obnezo.campus.fragment;

import android.widget.TextView;

class ExpressHistoryOrderViewHolder {
    TextView company;
    final ExpressHistoryOrderAdapter adapter;
    TextView orderNo;
    TextView status;
    TextView time;

    ExpressHistoryOrderViewHolder(ExpressHistoryOrderAdapter expressHistoryOrderAdapter) {
        this.adapter = expressHistoryOrderAdapter;
    }
}
