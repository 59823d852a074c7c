/*
 * Reply handler for goods requests from LocalLifeFragmentNew. It shows the goods in the grid,
 * scrolls the page back to the top and passes the theme list to the fragment's ad display.
 */
package cn.obnezo.campus.fragment;

import cn.obnezo.campus.callback.GoodsThemeCallback;
import cn.obnezo.campus.model.GoodsInfo;
import cn.obnezo.campus.model.ThemeInfo;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

import java.util.List;

class LocalLifeGoodsCallbackNew implements GoodsThemeCallback {
	final LocalLifeFragmentNew fragment;

	LocalLifeGoodsCallbackNew(LocalLifeFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(int resultCode) {
		LoadingDialog.dismiss(fragment.context);
		ToastUtil.showShort(fragment.getActivity(), resultCode);
	}

	@Override
	public void onLoaded(List<GoodsInfo> goodsList, List<ThemeInfo> themeList) {
		fragment.goodsList = goodsList;

		if (fragment.goodsList != null) {
			fragment.shoppingAdapter.setList(fragment.goodsList);
			fragment.gridView.setAdapter(fragment.shoppingAdapter);
			fragment.scrollView.smoothScrollTo(0, 0);
		}

		// Themes are stored and showAds runs even when the goods list is null.
		fragment.themes = themeList;

		fragment.showAds();
	}
}
