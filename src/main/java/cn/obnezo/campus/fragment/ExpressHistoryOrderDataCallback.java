/*
 * Handles the server reply for the express history list. A head refresh with pageIndex 1 stores
 * the new list outright. A later head refresh compares statuses row by row and stores the list
 * only when something differs. A foot load hands the list to saveOrders with false. In every
 * success path, the adapter is notified and the pull-to-refresh animation ends.
 */
package cn.obnezo.campus.fragment;

import android.widget.Toast;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ExpressTakeListCallback;
import cn.obnezo.campus.model.ExpressTake;
import cn.obnezo.common.view.LoadingDialog;
import cn.obnezo.common.util.ToastUtil;

import java.util.ArrayList;

class ExpressHistoryOrderDataCallback implements ExpressTakeListCallback {
    final ExpressHistoryOrderFragment owner;

    ExpressHistoryOrderDataCallback(ExpressHistoryOrderFragment expressHistoryOrderFragment) {
        this.owner = expressHistoryOrderFragment;
    }

    @Override
    public void onError(int error) {
        LoadingDialog.dismiss(owner.activity);
        owner.listView.onRefreshComplete();
        ToastUtil.showLong(owner.getActivity(), error);
    }

    @Override
    public void onLoaded(ArrayList<ExpressTake> orders) {
        LoadingDialog.dismiss(owner.activity);
        // A null list only shows a toast; the adapter notification and refresh completion below
        // still run.
        if (orders == null) {
            Toast.makeText(owner.getActivity(), R.string.express_orders_no_more, Toast.LENGTH_SHORT).show();
        } else {
            if (owner.firstPage) {
                //首次加载
                if (owner.pageIndex == 1) {
                    owner.orders = orders;
                    owner.saveOrders(orders, true);
                } else {
                    for (int i = 0; i < orders.size(); i++) {
                        // A row past the end of owner.orders (null while nothing has loaded) is new,
                        // so it counts as a change.
                        if (owner.orders == null || i >= owner.orders.size()
                                || orders.get(i).getStatus() != owner.orders.get(i).getStatus()) {
                            // Each differing or new row adds one, counting from the current value.
                            // For example, starting at 0, old statuses [1,2] and new statuses
                            // [1,3,3] give 2: index 1 differs and index 2 is new.
                            owner.replaceMode++;
                        }
                    }


                    // A shorter new list whose rows all match also counts as unchanged, so the
                    // stored orders are kept.
                    if (owner.replaceMode == 0) {
                        Toast.makeText(owner.getActivity(), "数据已最新", Toast.LENGTH_SHORT).show();
                    } else {
                        owner.orders = orders;
                        owner.saveOrders(orders, true);
                    }
                }
            } else {
                owner.saveOrders(orders, false);
            }
        }

        // The adapter reads owner.jsonOrders rather than owner.orders, so rows change on screen
        // only if that array has been updated.
        owner.adapter.notifyDataSetChanged();
        owner.listView.onRefreshComplete();
    }
}
