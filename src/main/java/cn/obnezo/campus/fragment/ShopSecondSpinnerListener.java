package cn.obnezo.campus.fragment;

import android.view.View;
import android.widget.AdapterView;

class ShopSecondSpinnerListener implements AdapterView.OnItemSelectedListener {

    final ShopFragment fragment;

    ShopSecondSpinnerListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selections are ignored while debugEnabled is false. Otherwise the chosen category is
        // stored before the load thread reads it.
        if (fragment.debugEnabled) {
            fragment.defaultCategory = (String) fragment.categoryAdapter.getItem(position);
            new Thread(new ShopSecondDealsLoader(this, parent)).start();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
