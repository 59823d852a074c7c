/*
 * Decrypts the server reply to a signing request and reads "re", "type" and "sign" with
 * HttpPoster.parseJson. It then reports either the "sign" value through StatusCallback.onSuccess
 * or a string resource through onError. The status in items[0] chooses the branch: "1" or no
 * status means success, while "2" and "3" map to separate error messages.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;
import cn.obnezo.common.util.LogUtil;

import java.io.UnsupportedEncodingException;

/**
 * 获取支付宝签名信息的结果回调处理类
 */
final class AlipaySignHandler implements ResultCallback {
	
	final StatusCallback callback;
	
	AlipaySignHandler(StatusCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(String result) {
		LogUtil.logDebug(ServerApi.TAG, "alipayGetSign " + result);
		
		// An empty or null reply is reported as a server error and is never decrypted.
		if(TextUtils.isEmpty(result)) {
			callback.onError(R.string.fail_server_error);
		} else {
			String resultRaw = null;
			try {
				resultRaw = HttpPoster.decrypt(result);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			LogUtil.logDebug(ServerApi.TAG, "alipayGetSign  decode " + resultRaw);
			String[] items = HttpPoster.parseJson(resultRaw, new String[]{"re", "type", "sign"});
			if(items == null) {
				callback.onError(R.string.fail_server_error);
			} else if(items[0] == null || items[0].equals("1")) {
				if(callback != null) {
					callback.onSuccess(items[2]);
				}
			} else if(items[0].equals("2")) {
				callback.onError(R.string.us_result_server_err);
			} else if(items[0].equals("3")) {
				callback.onError(R.string.us_result_data_err);
			}
		}
	}
}
