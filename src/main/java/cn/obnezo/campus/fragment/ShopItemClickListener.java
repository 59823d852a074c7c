/*
 * Opens ShoppingMessageActivity for the tapped deal. The adapter's id for that list position is
 * passed under the key id in the intent extras.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.obnezo.campus.activity.ShoppingMessageActivity;

class ShopItemClickListener implements AdapterView.OnItemClickListener {

    final ShopFragment fragment;

    ShopItemClickListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String idInformation = fragment.shopAdapter.getIdInformation(position);
        Intent intent = new Intent();
        // The id goes into a Bundle, which putExtras then adds to the intent.
        Bundle mbundle = new Bundle();
        mbundle.putString("id", idInformation);
        intent.setClass(fragment.getActivity(), ShoppingMessageActivity.class);
        intent.putExtras(mbundle);
        fragment.startActivity(intent);
    }

}
