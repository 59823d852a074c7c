/*
 * Turns the encrypted reply to a city-list request into either the raw string stored under "ct" or
 * an error resource. The string is passed to a StringCallback without being parsed. Inside
 * onResult, decryption comes first, then key extraction with HttpPoster.parseJson, then branching
 * on the status in items[0].
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;
import cn.obnezo.common.util.LogUtil;

import java.io.UnsupportedEncodingException;

/**
 * 获取城市列表的结果回调处理类
 */
final class CityListHandler implements ResultCallback {
	
	final StringCallback callback;
	
	CityListHandler(StringCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(String result) {
		LogUtil.logDebug(ServerApi.TAG, "getCityList " + result);
		if(TextUtils.isEmpty(result)) {
			callback.onError(R.string.fail_server_error);
		} else {
			String resultRaw = null;
			try {
				resultRaw = HttpPoster.decrypt(result);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			LogUtil.logDebug(ServerApi.TAG, "getCityList  decode " + resultRaw);
			String[] items = HttpPoster.parseJson(resultRaw, new String[]{"re", "type", "ct"});
			if(items == null) {
				callback.onError(R.string.fail_server_error);
			} else if(items[0] == null || items[0].equals("1")) {
				LogUtil.logDebug(ServerApi.TAG, " success " + items[2]);
				// A success status with an empty "ct" value is still reported as a server-side
				// error rather than passing an empty string to onSuccess.
				if(TextUtils.isEmpty(items[2])) {
					callback.onError(R.string.us_result_server_err);
				} else {
					callback.onSuccess(items[2]);
				}
			} else if(items[0].equals("2")) {
				callback.onError(R.string.us_result_data_err);
			}
		}
	}
}
