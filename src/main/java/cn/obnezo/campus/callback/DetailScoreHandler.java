/*
 * Loads the points history. onResult decrypts the reply, extracts "re", "type" and "dts" with
 * HttpPoster.parseJson and, on success, uses Gson with ScoresRecordListTypeToken to turn the "dts"
 * JSON into ScoresRecord objects for a ScoresRecordCallback. Status "0", an empty reply, or a
 * reply for which parseJson returns null is reported through onError with a string resource.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.ScoresRecord;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;
import cn.obnezo.common.util.LogUtil;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 查询积分明细的结果回调处理类
 */
final class DetailScoreHandler implements ResultCallback {
	
	final ScoresRecordCallback callback;
	
	DetailScoreHandler(ScoresRecordCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(String result) {
		LogUtil.logDebug(ServerApi.TAG, "query Points history" + result);
		if(TextUtils.isEmpty(result)) {
			callback.onError(R.string.fail_server_error);
		} else {
			String resultRaw = null;
			try {
				resultRaw = HttpPoster.decrypt(result);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			LogUtil.logDebug(ServerApi.TAG, "query Points history decode " + resultRaw);
			String[] items = HttpPoster.parseJson(resultRaw, new String[]{"re", "type", "dts"});
			// The conditional stops this log line from dereferencing items before the null check
			// below.
			LogUtil.logDebug(ServerApi.TAG, "dts:" + (items != null ? items[2] : null));
			if(items == null) {
				callback.onError(R.string.fail_server_error);
			} else if(items[0] == null || items[0].equals("1")) {
				if(callback != null) {
					Gson gson = new Gson();
					ArrayList<ScoresRecord> list = gson.fromJson(items[2], new ScoresRecordListTypeToken().getType());
					// Gson.fromJson returns null when given null, so a null "dts" value ends in
					// the no-records error instead of reaching onLoaded.
					if(list != null) {
						callback.onLoaded(list);
					} else {
						callback.onError(R.string.fail_no_scores_record);
					}
				}
			} else if(items[0].equals("0")) {
				callback.onError(R.string.us_result_data_err);
			}
		}
	}

	
}
