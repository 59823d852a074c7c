/*
 * Runs on a worker thread started by ShopThirdSpinnerListener after it stores the chosen sort. It
 * fetches deals for the fragment's current filters and then posts ShopThirdDealsUpdater to the UI
 * thread.
 */
package cn.obnezo.campus.fragment;

import android.widget.AdapterView;

import cn.obnezo.campus.model.ShoppingMessageManger;

class ShopThirdDealsLoader implements Runnable {

    final ShopThirdSpinnerListener listener;
    final AdapterView view;

    ShopThirdDealsLoader(ShopThirdSpinnerListener listener, AdapterView view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        ShoppingMessageManger.getDeals(listener.fragment.defaultCity, listener.fragment.defaultCategory,
                listener.fragment.defaultSort, listener.fragment.categoryId, listener.fragment.cityId);
        // Unlike the other two loaders, the update is posted whatever getDeals returns, as long as
        // the fragment still has an activity.
        if (listener.fragment.getActivity() != null) {
            listener.fragment.getActivity().runOnUiThread(new ShopThirdDealsUpdater(this));
        }
    }

}
