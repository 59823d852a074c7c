/*
 * Sends one push message for a PushResender in the background and, back on the UI thread, either
 * schedules a retry through the resender's handler or reports completion. The message fields, the
 * retry counter and the callback all live on the shared PushResender, so each retry reads them
 * afresh.
 */
package cn.obnezo.campus.push;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.obnezo.common.util.LogUtil;

/**
 *
 * 类似线程Task，一次性使用，实现重发逻辑。
 *
 */
class SendMsgTask extends AsyncTask<Void, Integer, String> {

	final PushResender sender;

	SendMsgTask(PushResender sender) {
		this.sender = sender;
	}
	
	@Override
	protected String doInBackground(Void... v) {
		return sendMessage();
	}
	
	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}

	/**
	 * An empty userId skips the push and returns "", which handleResult treats as success. A
	 * messageType of "1" selects pushToUser and any other value selects pushNotification; both
	 * append the order number to the title.
	 */
	protected String sendMessage(Void... v) {
    	String result = "";
    	if (!TextUtils.isEmpty(sender.userId)) {
    		LogUtil.logDebug(sender.TAG, "消息类型"+sender.messageType);
    		if (TextUtils.equals(sender.messageType, "1")) {
    			result = sender.pushClient.pushToUser(sender.title + "  订单号：" + sender.orderId, sender.message,
    					sender.userId, sender.type, sender.orderId, sender.companyId, sender.orderStatus);
    		} else {
    			result = sender.pushClient.pushNotification(sender.title + "  订单号：" + sender.orderId, sender.message,
    					sender.userId, sender.type, sender.orderId, sender.companyId, sender.orderStatus);
    		}
    	}
    	return result;
    }

	protected void handleResult(String result) {
		super.onPostExecute(result);
		LogUtil.logInfo(sender.TAG, "send msg result:"+result);
		if (result.contains("send_msg_error")) {
			// The post-increment compares the count from before this failure, so a resender whose
			// count is 0 posts at most MAX_RESENDS retries, each 100 ms apart. The counter keeps
			// growing after the limit.
			if (sender.resends++ < PushResender.MAX_RESENDS) {
				sender.handler.postDelayed(sender.resendRunnable, 100);
			}
		} else {
			if (sender.sendCallback != null) {
				sender.sendCallback.onDone();
			}
		}
	}
	
}
