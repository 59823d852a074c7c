/*
 * Delivers two related payloads from one reply. After decryption, HttpPoster.parseJson extracts
 * "re", "type", "dist" and "sch". On success, the "dist" and "sch" strings go together to
 * PairResultCallback.onResult. Status "2", an empty reply and a null parse result are reported as
 * errors.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;
import cn.obnezo.common.util.LogUtil;

import java.io.UnsupportedEncodingException;

/**
 * 获取学校和校区的回调处理类
 */
final class SchoolDistrictHandler implements ResultCallback {
	
	final PairResultCallback callback;
	
	SchoolDistrictHandler(PairResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(String result) {
		LogUtil.logDebug(ServerApi.TAG, "getSchoolAndDistrictByCity " + result);
		if(TextUtils.isEmpty(result)) {
			callback.onError(R.string.fail_server_error);
		} else {
			String resultRaw = null;
			try {
				resultRaw = HttpPoster.decrypt(result);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			LogUtil.logDebug(ServerApi.TAG, "getSchoolAndDistrictByCity  decode " + resultRaw);
			String[] items = HttpPoster.parseJson(resultRaw, new String[]{"re", "type", "dist", "sch"});
			if(items == null) {
				callback.onError(R.string.fail_server_error);
			} else if(items[0] == null || items[0].equals("1")) {
				LogUtil.logDebug(ServerApi.TAG, "getSchoolAndDistrictByCity  success " + items[2]);
				// Both values must be non-empty. If either is empty the pair is withheld and a
				// server error is reported instead, so the callback never receives half a result.
				if(TextUtils.isEmpty(items[2]) || TextUtils.isEmpty(items[3])) {
					callback.onError(R.string.us_result_server_err);
				} else {
					callback.onResult(items[2], items[3]);
				}
			} else if(items[0].equals("2")) {
				callback.onError(R.string.us_result_data_err);
			}
		}
	}
}
