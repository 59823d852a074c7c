package cn.obnezo.campus.fragment;

import android.view.View;

class ShopFirstDealsUpdater implements Runnable {

    final ShopFirstDealsLoader loader;

    ShopFirstDealsUpdater(ShopFirstDealsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // Runs on the UI thread, rebinding the adapter and showing the spinner again.
        loader.listener.fragment.listView.setAdapter(loader.listener.fragment.shopAdapter);
        loader.view.setVisibility(View.VISIBLE);
    }

}
