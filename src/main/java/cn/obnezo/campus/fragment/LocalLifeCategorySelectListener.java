/*
 * Spinner listener for LocalLifeFragmentNew that reloads goods on each selection, using the ID of
 * the category at the selected position in categoryList.
 */
package cn.obnezo.campus.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 商品类型选择
 */
class LocalLifeCategorySelectListener implements AdapterView.OnItemSelectedListener {
	final LocalLifeFragmentNew fragment;

	LocalLifeCategorySelectListener(LocalLifeFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.loadGoods(fragment.categoryList.get(position).getID());
	}

	/**
	 * Clearing the selection leaves the shown goods as they are.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
