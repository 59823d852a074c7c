/*
 * Handles the result of one row's status update: both outcomes close the loading dialog and slide
 * the row back; success also removes the item and shows the given message, failure shows the error
 * resource.
 */
package cn.obnezo.common.view;

import cn.obnezo.campus.callback.StatusUpdateCallback;
import cn.obnezo.common.util.ToastUtil;

class ExpressResultHandler implements StatusUpdateCallback{
	final SlidingLeftItemAdapter adapter;
	final SlidingItemHolder holder;
	final int position;
	final String successMessage;
	ExpressResultHandler(SlidingLeftItemAdapter adapter, SlidingItemHolder holder, 
			int position, String successMessage){
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.successMessage = successMessage;
	}
	@Override
	public void onError(int errorMsgId) {
		LoadingDialog.dismiss(adapter.mContext);
		ToastUtil.showLong(adapter.mContext, errorMsgId);
		holder.slidingGroup.MoveBack(true);
	}
	@Override
	public void onSuccess() {
		LoadingDialog.dismiss(adapter.mContext);
		try{
			// If position is stale, e.g. 5 in a list now holding 3 items, removal throws; it is
			// only logged and the message still shows.
			adapter.mListExpress.remove(position);
			adapter.notifyDataSetChanged();
		} catch (IndexOutOfBoundsException e){
			e.printStackTrace();
		}
		ToastUtil.showShort(adapter.mContext, successMessage);
		holder.slidingGroup.MoveBack(true);
	}

}
