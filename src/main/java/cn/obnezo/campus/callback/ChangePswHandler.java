/*
 * Handles the encrypted reply to a password change and reports the outcome to a RefreshCallback.
 * After decryption, HttpPoster.parseJson extracts "re" and "type", and the first value decides the
 * outcome. Success carries no payload, so only the status is read. Codes "2", "3" and "4" become
 * server, data and account-or-password error messages.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;
import cn.obnezo.common.util.LogUtil;

import java.io.UnsupportedEncodingException;

/**
 * 修改密码的回调处理类
 */
final class ChangePswHandler implements ResultCallback {
	
	final RefreshCallback callback;
	
	ChangePswHandler(RefreshCallback callback) {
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
			if(items == null) {
				callback.onError(R.string.fail_server_error);
			} else if(items[0] == null || items[0].equals("1")) {
				if(callback != null) {
					callback.onSuccess();
				}
			} else if(items[0].equals("2")) {
				callback.onError(R.string.us_result_server_err);
			} else if(items[0].equals("3")) {
				callback.onError(R.string.us_result_data_err);
			} else if(items[0].equals("4")) {
				callback.onError(R.string.us_result_account_or_password_err);
			}
		}
	}

	
}
