/*
 * Receives goods categories for LocalLifeFragment as name/id maps and shows them in the category
 * list. It then requests the goods of the first category, and LocalLifeGoodsCallbackWrapper puts
 * that reply into the goods list.
 */
package cn.obnezo.campus.fragment;

import android.widget.SimpleAdapter;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.GoodsCategoryCallback;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.model.GoodsCategory;
import cn.obnezo.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

class LocalLifeCategoryCallback implements GoodsCategoryCallback {
    final LocalLifeFragment fragment;

    LocalLifeCategoryCallback(LocalLifeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Left empty because this fragment works from the map form delivered to onMapsLoaded.
     */
    @Override
    public void onLoaded(ArrayList<GoodsCategory> categories) {
    }

	@Override
	public void onError(int resultCode) {
		// resultCode is used as a string resource id for the toast text.
		ToastUtil.showShort(fragment.getActivity(),fragment.getString(resultCode));
	}

	@Override
	public void onMapsLoaded(ArrayList<Map<String, String>> categories) {
		fragment.categoryMaps = categories;
		if (fragment.categoryMaps != null) {
			// Each row shows the map's "name" value in spinner_textview; the "id" value is what
			// goods requests send.
			SimpleAdapter adapter = new SimpleAdapter(fragment.getActivity(), fragment.categoryMaps,
					R.layout.spinner_item, new String[] { "name" },
					new int[] { R.id.spinner_textview });
			fragment.categoryListView.setAdapter(adapter);
//			可修改该ID点，显示对应内容，此处默认显示第一个对应的内容; with no category there are no goods to load
			if (!fragment.categoryMaps.isEmpty()) {
				ServerApi.getGoodsInfo(fragment.categoryMaps.get(0).get("id"), new LocalLifeGoodsCallbackWrapper(this));
			}
		}
		
	}

}
