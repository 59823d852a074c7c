/*
 * Runs on a worker thread started by ShopFirstSpinnerListener. It fetches deals for the fragment's
 * current city, category, sort and ids, then posts a ShopFirstDealsUpdater to the UI thread.
 */
package cn.obnezo.campus.fragment;

import android.widget.AdapterView;

import cn.obnezo.campus.model.ShoppingMessageManger;

class ShopFirstDealsLoader implements Runnable {

    final ShopFirstSpinnerListener listener;
    final AdapterView view;

    ShopFirstDealsLoader(ShopFirstSpinnerListener listener, AdapterView view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        // No update is posted when getDeals returns null or when the fragment no longer has an
        // activity.
        if (ShoppingMessageManger.getDeals(listener.fragment.defaultCity, listener.fragment.defaultCategory,
                listener.fragment.defaultSort, listener.fragment.categoryId, listener.fragment.cityId) != null
                && listener.fragment.getActivity() != null) {
            listener.fragment.getActivity().runOnUiThread(new ShopFirstDealsUpdater(this));
        }
    }

}
