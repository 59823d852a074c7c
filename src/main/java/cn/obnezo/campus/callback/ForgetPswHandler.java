/*
 * Handles an encrypted reply and reports the result to an ActionCallback. After decryption,
 * HttpPoster.parseJson extracts "re" and "type". The status then becomes either success or, for
 * codes "2", "3" and "4", a server, data or verification-code error.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;
import cn.obnezo.common.util.LogUtil;

import java.io.UnsupportedEncodingException;

/**
 * modifyPwd 请求结果的回调处理类
 */
final class ForgetPswHandler implements ResultCallback {
	
	final ActionCallback callback;
	
	ForgetPswHandler(ActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(String result) {
		LogUtil.logDebug(ServerApi.TAG, "modifyPwd " + result);
		if(TextUtils.isEmpty(result)) {
			callback.onError(R.string.fail_server_error);
		} else {
			String resultRaw = null;
			try {
				resultRaw = HttpPoster.decrypt(result);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			LogUtil.logDebug(ServerApi.TAG, "modifyPwd  decode " + resultRaw);
			String[] items = HttpPoster.parseJson(resultRaw, new String[]{"re", "type"});
			// Unlike most sibling handlers, this one rejects an empty or missing status as a
			// server error, so only an explicit "1" leads to onSuccess.
			if(items == null || TextUtils.isEmpty(items[0])) {
				callback.onError(R.string.fail_server_error);
			} else if(items[0] == null || items[0].equals("1")) {
				callback.onSuccess();
			} else if(items[0].equals("2")) {
				callback.onError(R.string.us_result_server_err);
			} else if(items[0].equals("3")) {
				callback.onError(R.string.us_result_data_err);
			} else if(items[0].equals("4")) {
				callback.onError(R.string.us_result_verify_code_err);
			}
		}
	}
}
