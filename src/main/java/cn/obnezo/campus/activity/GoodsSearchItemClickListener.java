/*
 * Opens GoodsInfoActivity for the tapped search result, passing that GoodsInfo as the serializable
 * extra "goodInfo".
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class GoodsSearchItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsSearchActivity activity;

    GoodsSearchItemClickListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //获取点击的商品信息
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // position is used directly as an index into activity.goodsList. This works because
        // GoodsSearchResultCallback gives the adapter that same list.
        bundle.putSerializable("goodInfo", activity.goodsList.get(position));
        //参数传递到GoodsInfoActivity
        intent.putExtras(bundle);
        //跳转到商品详细界面
        intent.setClass(activity.context, GoodsInfoActivity.class);
        activity.startActivity(intent);
    }
}
