/*
 * Handles the reply to an express-order list request for ExpressSenderFragment. It dismisses the
 * loading dialog, merges the returned orders into the fragment's list, refreshes the adapter and
 * ends the pull-to-refresh.
 */
package cn.obnezo.campus.fragment;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ExpressTakeListCallback;
import cn.obnezo.campus.model.ExpressTake;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

import java.util.ArrayList;

class ExpressSenderLoadCallback implements ExpressTakeListCallback {
    final ExpressSenderFragment fragment;

    ExpressSenderLoadCallback(ExpressSenderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(ArrayList<ExpressTake> orders) {

        LoadingDialog.dismiss(fragment.activity);
        if (orders != null) {
            for (int i=0; i<orders.size();i++ ) {
            	LogUtil.logDebug(ExpressSenderFragment.TAG, orders.get(i).toString());
			}
            // A first-page refresh replaces orders instead of appending them. If at most 10 are
            // held, the list is emptied and refilled. If more are held, only the first
            // orders.size() slots are overwritten, so with 25 held and 10 returned, slots 0 to 9
            // change and 10 to 24 stay.
            if (fragment.isLoading && fragment.page == 1) {
            	if ((fragment.orders.size() < 10) || (fragment.orders.size() == 10)) {
            		fragment.orders.removeAll(fragment.orders);
            		fragment.orders.addAll(orders);
				}else {
					for (int i = 0; i < orders.size(); i++) {
    					fragment.orders.remove(i);
    					fragment.orders.add(i, orders.get(i));
    				}
				}
			}else {
				// Otherwise the page is appended after the orders already held.
				fragment.orders.addAll(orders);
			}
        } else {
            // A null list counts as a failed page: loadCount steps back one and a toast reports
            // it.
            fragment.loadCount--;
            ToastUtil.showShort(fragment.activity, R.string.load_more_fail);
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.onRefreshComplete();
        
    }


	/**
	 * Dismisses the dialog, shows a toast and ends the pull-refresh. The list is left as it is; a
	 * failed footer load steps loadCount back, so the next footer pull asks for the same page.
	 */
	@Override
	public void onError(int resultCode) {
        LoadingDialog.dismiss(fragment.activity);
        if (!fragment.isLoading) {
            fragment.loadCount--;
        }
        ToastUtil.showLong(fragment.activity, R.string.load_fail);
        fragment.listView.onRefreshComplete();
	}
}
