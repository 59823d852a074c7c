package cn.obnezo.campus.fragment;

import android.view.View;

import cn.obnezo.campus.model.ShoppingMessageManger;

class ShopFirstDealsUpdater implements Runnable {

    final ShopFirstDealsLoader loader;

    ShopFirstDealsUpdater(ShopFirstDealsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // Runs on the UI thread, rebinding the adapter to the deals last read and showing the
        // spinner again.
        loader.listener.fragment.shopAdapter.setList(ShoppingMessageManger.deals);
        loader.listener.fragment.listView.setAdapter(loader.listener.fragment.shopAdapter);
        loader.view.setVisibility(View.VISIBLE);
    }

}
