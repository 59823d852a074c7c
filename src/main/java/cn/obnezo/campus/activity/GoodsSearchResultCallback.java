/*
 * Delivers goods search results to GoodsSearchActivity through the click listener that started the
 * search. An error code becomes a short toast.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.callback.GoodsListCallback2;
import cn.obnezo.campus.model.GoodsInfo;
import cn.obnezo.common.util.ToastUtil;

import java.util.List;

class GoodsSearchResultCallback implements GoodsListCallback2 {
    final GoodsSearchClickListener holder;

    GoodsSearchResultCallback(GoodsSearchClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onError(int errorCode) {
        ToastUtil.showShort(holder.activity.context, errorCode);
    }

    @Override
    public void onLoaded(List<GoodsInfo> goodsInfos) {
        // The list is kept on the activity so item clicks can read goods by position. The adapter
        // is then set on the grid again to redraw it.
        holder.activity.goodsList = goodsInfos;
        holder.activity.goodsAdapter.setList(holder.activity.goodsList);
        holder.activity.goodsGrid.setAdapter(holder.activity.goodsAdapter);
    }
}
