/*
 * Opens GoodsInfoActivity for the goods item tapped in LocalLifeFragmentNew, putting the GoodsInfo
 * at that position under the "goodInfo" extra.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.obnezo.campus.activity.GoodsInfoActivity;
import cn.obnezo.campus.model.GoodsInfo;

class LocalLifeGoodsItemClickListenerNew implements AdapterView.OnItemClickListener {
    final LocalLifeFragmentNew fragment;

    LocalLifeGoodsItemClickListenerNew(LocalLifeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// position indexes goodsList, which the goods callback also hands to the adapter, so the
		// tapped item and its data line up.
		GoodsInfo goodsInfo = fragment.goodsList.get(position);
		bundle.putSerializable("goodInfo", goodsInfo);
		intent.putExtras(bundle);
		intent.setClass(fragment.context, GoodsInfoActivity.class);
		fragment.startActivity(intent);
    }
}
