/*
 * Runs on a worker thread started by ShopSecondSpinnerListener after it stores the chosen
 * category. It fetches deals for the fragment's current filters and ids, then posts a
 * ShopSecondDealsUpdater to the UI thread.
 */
package cn.obnezo.campus.fragment;

import android.widget.AdapterView;

import cn.obnezo.campus.model.ShoppingMessageManger;

class ShopSecondDealsLoader implements Runnable {

    final ShopSecondSpinnerListener listener;
    final AdapterView view;

    ShopSecondDealsLoader(ShopSecondSpinnerListener listener, AdapterView view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        // The update is skipped when getDeals returns null or when the fragment has no activity.
        if (ShoppingMessageManger.getDeals(listener.fragment.defaultCity, listener.fragment.defaultCategory,
                listener.fragment.defaultSort, listener.fragment.categoryId, listener.fragment.cityId) != null
                && listener.fragment.getActivity() != null) {
            listener.fragment.getActivity().runOnUiThread(new ShopSecondDealsUpdater(this));
        }
    }

}
