/*
 * Receives the theme goods list request result; both outcomes first dismiss the loading dialog,
 * then an error code becomes a short toast or the loaded list is stored on the activity and bound
 * to its grid.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.model.GoodsInfo;
import cn.obnezo.campus.callback.GoodsInfoCallback;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

import java.util.List;

class ThemeGoodsCallback implements GoodsInfoCallback {

	final ThemeGoodsActivity activity;
	
	ThemeGoodsCallback(ThemeGoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(int errorCode) {
		LoadingDialog.dismiss(activity.context);
		ToastUtil.showShort(activity.context, errorCode);
	}

	@Override
	public void onLoaded(List<GoodsInfo> goods) {
		LoadingDialog.dismiss(activity.context);
		// Storing the list on activity.goods matters because the item click and long-click
		// listeners index into it by position.
		activity.goods = goods;
		activity.adapter.setList(activity.goods);
		activity.gridView.setAdapter(activity.adapter);
	}

}
