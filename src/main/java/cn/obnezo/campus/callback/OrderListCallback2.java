/*
 * Delivers a loaded list of OrderInfo objects, or an error message resource id.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.OrderInfo;

import java.util.List;

public interface OrderListCallback2 {

    void onLoaded(List<OrderInfo> list);

    void onError(final int messageResId);

}
