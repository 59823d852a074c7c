/*
 * When a category row in LocalLifeFragment is tapped, requests that category's goods using the
 * "id" of the map at the tapped position.
 */
package cn.obnezo.campus.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.obnezo.campus.callback.ServerApi;

class LocalLifeCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final LocalLifeFragment fragment;

    LocalLifeCategoryItemClickListener(LocalLifeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes categoryMaps, the same list the adapter was built from.
        ServerApi.getGoodsInfo(fragment.categoryMaps.get(position).get("id"), new LocalLifeGoodsCallback(this));
    }
}
