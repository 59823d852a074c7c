/*
 * Captures List<OrderInfo> through its generic superclass so OrderListCallback can decode orders
 * with Gson.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.OrderInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class OrderListTypeToken extends TypeToken<List<OrderInfo>> {
    final OrderListCallback owner;

    OrderListTypeToken(OrderListCallback owner) {
        super();
        this.owner = owner;
    }
}
