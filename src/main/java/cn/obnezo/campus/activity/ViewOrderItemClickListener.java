/*
 * Opens the details of a tapped order and passes its number to OrderInfoActivity under the key
 * "number".
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.obnezo.campus.model.OrderInfo;

class ViewOrderItemClickListener implements AdapterView.OnItemClickListener {

    final ViewOrderInfoActivity activity;

    ViewOrderItemClickListener (ViewOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps made before any orders have loaded do nothing.
        if (activity.orders != null) {
            // List positions run one ahead of the orders list, so tapping position 1 opens orders
            // index 0.
            OrderInfo order = activity.orders.get(position - 1);
            String orderNumber = order.getNumber();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("number", orderNumber);
            intent.putExtras(bundle);
            intent.setClass(activity.activity, OrderInfoActivity.class);
            activity.startActivity(intent);
        }
    }
}
