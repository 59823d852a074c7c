/*
 * Reports the current delivery status. The encrypted reply is decrypted and HttpPoster.parseJson
 * pulls "re", "type" and "ds". When the status is "1" or absent, the "ds" value goes to
 * MessageCallback.onSuccess. Status "2" and a null or empty reply become error string resources.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;
import cn.obnezo.common.util.LogUtil;

import java.io.UnsupportedEncodingException;

/**
 * 查询当前寄件状态的结果回调处理类
 */
final class DeliverStatusHandler implements ResultCallback {
	
	final MessageCallback callback;
	
	DeliverStatusHandler(MessageCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(String result) {
		LogUtil.logDebug(ServerApi.TAG, "checkDeliverStatus " + result);
		if(TextUtils.isEmpty(result)) {
			callback.onError(R.string.fail_server_error);
		} else {
			String resultRaw = null;
			try {
				resultRaw = HttpPoster.decrypt(result);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			LogUtil.logDebug(ServerApi.TAG, "checkDeliverStatus  decode " + resultRaw);
			String[] items = HttpPoster.parseJson(resultRaw, new String[]{"re", "type", "ds"});
			if(items == null) {
				callback.onError(R.string.fail_server_error);
			} else if(items[0] == null || items[0].equals("1")) {
				if(callback != null) {
					// Unlike the city and school handlers, this one does not check "ds" for
					// emptiness; the value is forwarded as it is.
					callback.onSuccess(items[2]);
				}
			} else if(items[0].equals("2")) {
				callback.onError(R.string.us_result_server_err);
			}
		}
	}

	
}
