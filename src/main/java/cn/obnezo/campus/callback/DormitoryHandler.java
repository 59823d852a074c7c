/*
 * Converts the encrypted reply to a dormitory request into a Dormitory list for a
 * DormitoryCallback. onResult decrypts the reply and extracts "re", "type" and "dm" with
 * HttpPoster.parseJson. When the status is "1" or missing, it deserializes the "dm" JSON with the
 * application's shared Gson and DormitoryListTypeToken. An empty reply, a null parse result, an
 * empty "dm" value and status "2" all end in onError.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.AppApplication;
import cn.obnezo.campus.R;
import cn.obnezo.campus.model.Dormitory;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;
import cn.obnezo.common.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 获取宿舍楼的结果回调处理类
 */
final class DormitoryHandler implements ResultCallback {
	
	final DormitoryCallback callback;
	
	DormitoryHandler(DormitoryCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(String result) {
		LogUtil.logDebug(ServerApi.TAG, "getSchoolDormitory " + result);
		if(TextUtils.isEmpty(result)) {
			callback.onError(R.string.fail_server_error);
		} else {
			String resultRaw = null;
			try {
				resultRaw = HttpPoster.decrypt(result);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			LogUtil.logDebug(ServerApi.TAG, "getSchoolDormitory  decode " + resultRaw);
			String[] items = HttpPoster.parseJson(resultRaw, new String[]{"re", "type", "dm"});
			if(items == null) {
				callback.onError(R.string.fail_server_error);
			} else if(items[0] == null || items[0].equals("1")) {
				LogUtil.logDebug(ServerApi.TAG, " school dorm " + items[2]);
				if(TextUtils.isEmpty(items[2])) {
					callback.onError(R.string.us_result_server_err);
				} else {
					// The Gson comes from the AppApplication instance rather than a new object, so
					// whatever settings that instance carries apply to this parse.
					List<Dormitory> list = AppApplication.getInstance().getGson().fromJson(items[2], new DormitoryListTypeToken().getType());
					callback.onLoaded(list);
				}
			} else if(items[0].equals("2")) {
				callback.onError(R.string.us_result_data_err);
			}
		}
	}
}
