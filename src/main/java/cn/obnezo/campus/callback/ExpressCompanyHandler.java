/*
 * Turns the encrypted reply to an express-company request into ExpressCompany objects for an
 * ExpressCompanyCallback. After decryption, HttpPoster.parseJson pulls "re", "type" and "ec". A
 * status of "1" or none leads to Gson deserialization through ExpressCompanyListTypeToken. Status
 * "2", an empty reply and a null parse result produce error string resources.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.AppApplication;
import cn.obnezo.campus.R;
import cn.obnezo.campus.model.ExpressCompany;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;
import cn.obnezo.common.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 获取快递公司的结果回调处理类
 */
final class ExpressCompanyHandler implements ResultCallback {
	
	final ExpressCompanyCallback callback;
	
	ExpressCompanyHandler(ExpressCompanyCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(String result) {
		LogUtil.logDebug(ServerApi.TAG, "getExpressCompany " + result);
		if(TextUtils.isEmpty(result)) {
			callback.onError(R.string.fail_server_error);
		} else {
			String resultRaw = null;
			try {
				resultRaw = HttpPoster.decrypt(result);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			LogUtil.logDebug(ServerApi.TAG, "getExpressCompany  decode " + resultRaw);
			String[] items = HttpPoster.parseJson(resultRaw, new String[]{"re", "type", "ec"});
			if(items == null) {
				callback.onError(R.string.fail_server_error);
			} else if(items[0] == null || items[0].equals("1")) {
				LogUtil.logDebug(ServerApi.TAG, " express company " + items[2]);
				// An empty "ec" on the success branch is reported as lost data, a message distinct
				// from the server error used for status "2".
				if(TextUtils.isEmpty(items[2])) {
					callback.onError(R.string.us_result_data_lose);
				} else {
					List<ExpressCompany> list = AppApplication.getInstance().getGson()
							.fromJson(items[2], new ExpressCompanyListTypeToken().getType());
					callback.onLoaded(list);
				}
			} else if(items[0].equals("2")) {
				callback.onError(R.string.us_result_server_err);
			}
		}
	}
}
