/*
 * Decrypts a server reply and reads only the "re" status with HttpPoster.parseJson. It then
 * reports either success or an error string resource to a CompletionCallback. Codes "2", "3" and
 * "4" select the account-exists, data and verification errors.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.R;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;
import cn.obnezo.common.util.LogUtil;

import java.io.UnsupportedEncodingException;

/**
 * 注册用户的回调处理类
 */
final class PhoneRegHandler implements ResultCallback {
	
	final CompletionCallback callback;
	
	PhoneRegHandler(CompletionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(String result) {
		LogUtil.logDebug(ServerApi.TAG, "phoneRegister " + result);
		String resultRaw = null;
		try {
			resultRaw = HttpPoster.decrypt(result);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		LogUtil.logDebug(ServerApi.TAG, "phoneRegister  decode " + resultRaw);
		// Only one key is requested because nothing is read on success; items[0] is the only
		// element used below.
		String[] items = HttpPoster.parseJson(resultRaw, new String[]{"re"});
		if(items == null) {
			callback.onError(R.string.fail_server_error);
		} else if(items[0] == null || items[0].equals("1")) {
			callback.onSuccess();
		} else if(items[0].equals("2")) {
			callback.onError(R.string.us_result_account_exist_err);
		} else if(items[0].equals("3")) {
			callback.onError(R.string.us_result_data_err);
		} else if(items[0].equals("4")) {
			callback.onError(R.string.us_result_verify_err);
		}
	}

	
}
