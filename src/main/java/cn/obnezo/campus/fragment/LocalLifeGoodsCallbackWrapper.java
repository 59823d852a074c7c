/*
 * Reply handler for the first-category goods request made by LocalLifeCategoryCallback. It reaches
 * LocalLifeFragment through that callback and puts the goods into the fragment's shopping adapter.
 */
package cn.obnezo.campus.fragment;

import cn.obnezo.campus.callback.GoodsThemeCallback;
import cn.obnezo.campus.model.GoodsInfo;
import cn.obnezo.campus.model.ThemeInfo;
import cn.obnezo.common.util.ToastUtil;

import java.util.List;

class LocalLifeGoodsCallbackWrapper implements GoodsThemeCallback {
    final LocalLifeCategoryCallback parent;
    LocalLifeGoodsCallbackWrapper(LocalLifeCategoryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onError(int resultCode) {
        ToastUtil.showShort(parent.fragment.getActivity(), resultCode);
    }

    @Override
    public void onLoaded(List<GoodsInfo> goodsList, List<ThemeInfo> themeList) {
        // Handled the same way as a tap-driven load: theme data is ignored and a null list leaves
        // the current goods shown.
        parent.fragment.goodsList = goodsList;
        if (parent.fragment.goodsList != null) {
            parent.fragment.shoppingAdapter.setList(parent.fragment.goodsList);
            parent.fragment.goodsListView.setAdapter(parent.fragment.shoppingAdapter);

        }
    }
}
