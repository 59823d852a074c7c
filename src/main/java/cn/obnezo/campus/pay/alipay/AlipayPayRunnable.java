package cn.obnezo.campus.pay.alipay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Hands the signed order to the payment off the UI thread; the answer goes back through the
 * activity's handler.
 */
class AlipayPayRunnable implements Runnable {

	final AlipayActivity activity;
	final String payInfo;

	AlipayPayRunnable(AlipayActivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		String result = new PayTask(activity).pay(payInfo, true);
		Message msg = new Message();
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
