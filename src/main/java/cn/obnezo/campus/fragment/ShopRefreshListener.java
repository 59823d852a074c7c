/*
 * Restarts the fragment's location lookup on click by calling startLocation.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

class ShopRefreshListener implements View.OnClickListener {

    final ShopFragment fragment;

    ShopRefreshListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startLocation();
    }

}
