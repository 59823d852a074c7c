package cn.obnezo.campus.fragment;

import android.view.View;
import android.widget.AdapterView;

class ShopThirdSpinnerListener implements AdapterView.OnItemSelectedListener {

    final ShopFragment fragment;

    ShopThirdSpinnerListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selections are ignored while debugEnabled is false. Otherwise the chosen sort is stored
        // before the load thread reads it.
        if (fragment.debugEnabled) {
            fragment.defaultSort = (String) fragment.sortAdapter.getItem(position);
            new Thread(new ShopThirdDealsLoader(this, parent)).start();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
