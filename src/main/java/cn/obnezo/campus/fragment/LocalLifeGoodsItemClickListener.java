/*
 * Opens GoodsInfoActivity for the goods row tapped in LocalLifeFragment, passing the chosen
 * GoodsInfo as a serialized extra.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.obnezo.campus.activity.GoodsInfoActivity;
import cn.obnezo.campus.model.GoodsInfo;

class LocalLifeGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final LocalLifeFragment fragment;

    LocalLifeGoodsItemClickListener(LocalLifeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// put goods info
		GoodsInfo goodsInfo = fragment.goodsList.get(position);
		// The receiving activity must read this same "goodInfo" key. position indexes goodsList,
		// which is the list last handed to the adapter.
		bundle.putSerializable("goodInfo", goodsInfo);
		intent.putExtras(bundle);
		intent.setClass(fragment.context, GoodsInfoActivity.class);
		fragment.startActivity(intent);
    }
}
