package cn.obnezo.campus.fragment;

import android.view.View;
import android.widget.AdapterView;

class ShopFirstSpinnerListener implements AdapterView.OnItemSelectedListener {

    final ShopFragment fragment;

    ShopFirstSpinnerListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selections are ignored while debugEnabled is false. Otherwise the chosen city is stored
        // before the load thread reads it.
        if (fragment.debugEnabled) {
            fragment.defaultCity = (String) fragment.cityAdapter.getItem(position);
            new Thread(new ShopFirstDealsLoader(this, parent)).start();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
