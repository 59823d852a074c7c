/*
 * Reply handler for goods requested by a category tap in LocalLifeFragment. It reaches the
 * fragment through the click listener that created it and puts the goods into the fragment's
 * shopping adapter.
 */
package cn.obnezo.campus.fragment;

import cn.obnezo.campus.callback.GoodsThemeCallback;
import cn.obnezo.campus.model.GoodsInfo;
import cn.obnezo.campus.model.ThemeInfo;
import cn.obnezo.common.util.ToastUtil;

import java.util.List;

class LocalLifeGoodsCallback implements GoodsThemeCallback {
    final LocalLifeCategoryItemClickListener parent;

    LocalLifeGoodsCallback(LocalLifeCategoryItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(int resultCode) {
        ToastUtil.showShort(parent.fragment.getActivity(), resultCode);
    }

    @Override
    public void onLoaded(List<GoodsInfo> goodsList, List<ThemeInfo> themeList) {
        parent.fragment.goodsList = goodsList;
        if (parent.fragment.goodsList != null) {
            parent.fragment.shoppingAdapter.setList(parent.fragment.goodsList);
            parent.fragment.goodsListView.setAdapter(parent.fragment.shoppingAdapter);

        }
    }
}
