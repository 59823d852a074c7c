/*
 * Receives goods categories for LocalLifeFragmentNew, fills its category spinner with their names
 * and loads the goods of the first category. Each of the three reply methods dismisses the loading
 * dialog shown for the request.
 */
package cn.obnezo.campus.fragment;

import android.widget.ArrayAdapter;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.GoodsCategoryCallback;
import cn.obnezo.campus.model.GoodsCategory;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Map;

class LocalLifeCategoryCallbackNew implements GoodsCategoryCallback {
	final LocalLifeFragmentNew fragment;

	LocalLifeCategoryCallbackNew(LocalLifeFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoaded(ArrayList<GoodsCategory> categories) {
		LoadingDialog.dismiss(fragment.context);
		fragment.categoryList = categories;
		// Names are appended without clearing spinnerItems, so a second load lists the new names
		// after the old ones.
		for (GoodsCategory goodsCategory : fragment.categoryList) {
			fragment.spinnerItems.add(goodsCategory.getName());
		}
		if (fragment.categoryList != null) {
			fragment.spinnerAdapter = new ArrayAdapter<String>(
					fragment.context,
					R.layout.shoppingfragment_add_category_spinner,
					fragment.spinnerItems);
			// The closed spinner uses shoppingfragment_add_category_spinner, while each row of its
			// open list uses fragment_ads.
			fragment.spinnerAdapter
					.setDropDownViewResource(R.layout.fragment_ads);
			fragment.spinner.setAdapter(fragment.spinnerAdapter);
		}
		// With no category there are no goods to load.
		if (!fragment.categoryList.isEmpty()) {
			fragment.loadGoods(fragment.categoryList.get(0).getID());// 默认第一个类型
		}
	}

	@Override
	public void onError(int resultCode) {
		LoadingDialog.dismiss(fragment.context);
		ToastUtil.showShort(fragment.getActivity(),
				fragment.getString(resultCode));
	}

	@Override
	public void onMapsLoaded(ArrayList<Map<String, String>> categories) {
		// Only closes the dialog; the map form is not used by this fragment.
		LoadingDialog.dismiss(fragment.context);
	}

}
