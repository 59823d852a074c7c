/*
 * Sends the caller's order info to the signing endpoint on DOMAIN as a POST, after encrypting it
 * with EmeHttp.encryption. It then decrypts and parses the reply and reports either a sign string
 * or an error string resource through OnAlipayGetSignCallback. The reply arrives through EmeHttp's
 * background task, so the callback runs on the main thread after alipayGetSign has returned.
 */
package cn.obnezo.campus.server;

import android.text.TextUtils;
import android.util.Log;

import cn.obnezo.campus.R;
import cn.obnezo.common.utils.net.EmeHttp;

import java.io.UnsupportedEncodingException;

public class EmeHttpWork {

	private static final String TAG = EmeHttpWork.class.getSimpleName();

	// 阿里支付签名
	public static final String DOMAIN = "203.0.113.10";
	public static final String HTTP_DOMAIN = "http://" + DOMAIN;
	public static final String INTERFACE_ALIPAY_SERVER = DOMAIN
			+ "/apps/alipay/get_sign.php"; // 获取阿里签名接口
	public static final String URL_ALIPAY_NOTIFY = DOMAIN
			+ "/apps/alipay/notify_url.php";// 阿里服务器回调

	/**
	 * GetAlipay 签名回调
	 */
	public interface OnAlipayGetSignCallback {
		public void onFail(int messageResId);

		public void onSuccess(String tSign);
	}

	public static void alipayGetSign(final String info,
			final OnAlipayGetSignCallback cb) {

		// A null callback is rejected at once with ClassCastException, before any request is
		// built.
		if (cb == null) {
			throw new ClassCastException(
					"alipayGetSign callback must implement");
		}

		String call = "";

		// Formatting with %s turns a null info into the text "null" instead of throwing.
		call = String.format("%s", info);
		Log.d(TAG, "alipayGetSign " + call);
		call = EmeHttp.encryption(call);
		Log.d(TAG, "alipayGetSign " + call);

		EmeHttp.MyHttpCallBack callBack = new EmeHttp.MyHttpCallBack() {

			@Override
			public void onGetHttpResult(String result) {
				Log.d(TAG, "alipayGetSign " + result);

				if (TextUtils.isEmpty(result)) {
					cb.onFail(R.string.com_network_issue);
				} else {

					String tResult = null;
					try {
						tResult = EmeHttp.decryption(result);
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
					Log.d(TAG, "alipayGetSign  decode " + tResult);

					String[] resolve = EmeHttp.parseJSON(tResult, new String[] {
							"re", "type", "sign" });
					if (resolve == null) {
						cb.onFail(R.string.com_network_issue);
					} else if (resolve[0] == null || resolve[0].equals("1")) {
						if (cb != null) {
							cb.onSuccess(resolve[2]);
						}
					} else if (resolve[0].equals("2")) {
						cb.onFail(R.string.com_server_db_error);

					} else if (resolve[0].equals("3")) {
						cb.onFail(R.string.com_param_error);
					}
				}
			}
		};
		EmeHttp mMyHttp = new EmeHttp(callBack, INTERFACE_ALIPAY_SERVER, "", call);
		mMyHttp.startPost();
	}

}
