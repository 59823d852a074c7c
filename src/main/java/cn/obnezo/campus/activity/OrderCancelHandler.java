/*
 * Receives the outcome of a cancel-order request. An error shows a toast, and success marks the
 * order page as cancelled and hides its pay and contact areas.
 */
package cn.obnezo.campus.activity;

import android.view.View;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.CodeCallback;
import cn.obnezo.common.util.ToastUtil;

class OrderCancelHandler implements CodeCallback {
	final OrderInfoCancelClickListener clickListener;
	
	OrderCancelHandler(OrderInfoCancelClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onError(int errorCode) {
		ToastUtil.showShort(clickListener.loader.activity.context, errorCode);
	}
	
	@Override
	public void onStatus(int status) {
		// payLayout and contactLayout were assigned by OrderInfoLoader.onLoaded before the cancel
		// listener existed, so they are set by the time this runs.
		clickListener.loader.activity.stateText.setText(clickListener.loader.activity.getResources()
				.getString(R.string.txt_order_cancled_local));
		clickListener.loader.activity.payLayout.setVisibility(View.INVISIBLE);
		clickListener.loader.activity.contactLayout.setVisibility(View.INVISIBLE);
		ToastUtil.showShort(clickListener.loader.activity.context, status);
	}
}
