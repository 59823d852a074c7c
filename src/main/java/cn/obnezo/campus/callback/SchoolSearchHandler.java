/*
 * Delivers the raw "sch" string from an encrypted reply to MessageTextCallback.onSuccess. The
 * reply is decrypted and HttpPoster.parseJson pulls "re", "type" and "sch". Only a status of "1"
 * with a non-empty value leads to success; other handled cases become error string resources.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;
import cn.obnezo.common.util.LogUtil;

import java.io.UnsupportedEncodingException;

/**
 * 按名称查询学校列表的结果回调处理类
 */
final class SchoolSearchHandler implements ResultCallback {
	
	final MessageTextCallback callback;
	
	SchoolSearchHandler(MessageTextCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(String result) {
		LogUtil.logDebug(ServerApi.TAG, "getSchoolListByName " + result);
		if(TextUtils.isEmpty(result)) {
			callback.onError(R.string.fail_server_error);
		} else {
			String resultRaw = null;
			try {
				resultRaw = HttpPoster.decrypt(result);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			LogUtil.logDebug(ServerApi.TAG, "getSchoolListByName  decode " + resultRaw);
			String[] items = HttpPoster.parseJson(resultRaw, new String[]{"re", "type", "sch"});
			// Here a missing status is an error, not a success, so only an explicit "1" reaches
			// the success branch.
			if(items == null || items[0] == null) {
				callback.onError(R.string.fail_server_error);
			} else if(items[0].equals("1")) {
				LogUtil.logDebug(ServerApi.TAG, "getSchoolListByName  success " + items[2]);
				if(TextUtils.isEmpty(items[2])) {
					callback.onError(R.string.us_result_server_err);
				} else {
					callback.onSuccess(items[2]);
				}
			} else if(items[0].equals("2")) {
				// Status "2" yields the same server-error message as an empty "sch" on the success
				// branch.
				callback.onError(R.string.us_result_server_err);
			} else if(items[0].equals("3")) {
				callback.onError(R.string.us_result_data_err);
			}
		}
	}
}
