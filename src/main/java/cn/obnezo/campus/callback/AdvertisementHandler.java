/*
 * Turns an encrypted server reply into a list of Ad objects, or into an error string resource, for
 * the AdListCallback given at construction. onResult decrypts the text, pulls "re", "type" and
 * "ad" out with HttpPoster.parseJson, then branches on the status in items[0]. Gson builds the
 * list only on the success branch.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.Ad;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;
import cn.obnezo.common.util.LogUtil;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 加载广告列表结果回调处理类
 */
final class AdvertisementHandler implements ResultCallback {
	
	final AdListCallback callback;
	
	AdvertisementHandler(AdListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(String result) {
		LogUtil.logDebug(ServerApi.TAG, "getAdvertisement " + result);
		if(TextUtils.isEmpty(result)) {
			callback.onError(R.string.fail_server_error);
		} else {
			String resultRaw = null;
			try {
				resultRaw = HttpPoster.decrypt(result);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			LogUtil.logDebug(ServerApi.TAG, "getAdvertisement  decode " + resultRaw);
			String[] items = HttpPoster.parseJson(resultRaw, new String[]{"re", "type", "ad"});
			if(items == null) {
				callback.onError(R.string.fail_server_error);
			} else if(items[0] == null || items[0].equals("1")) {
				Gson gson = new Gson();
				if(TextUtils.isEmpty(items[2])) {
					callback.onError(R.string.fail_server_error);
				} else {
					// AdListTypeToken supplies List<Ad> at run time, and the result fits ArrayList
					// because that is the List implementation Gson creates by default.
					ArrayList<Ad> list = gson.fromJson(items[2], new AdListTypeToken().getType());
					if(callback != null) {
						callback.onLoaded(list);
					}
				}
			} else if(items[0].equals("-1")) {
				callback.onError(R.string.us_result_server_err);
			} else if(items[0].equals("2")) {
				callback.onError(R.string.us_result_data_err);
			}
		}
	}

	
}
