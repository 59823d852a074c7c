/*
 * Receives the response to a delivery-application submission directly as an xUtils
 * RequestCallBack, unlike the ResultCallback handlers beside it. onSuccess decrypts resp.result,
 * extracts "re" and "type" with HttpPoster.parseJson, and maps the status either to
 * LoadCallback.onSuccess or to one of several error string resources. onFailure covers transport
 * errors. The status values here run from "1" down to "-6", so zero and negative codes carry the
 * failure reasons.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.util.LogUtil;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;

/**
 * 申请寄件的回调处理类
 */
final class DeliverApplyHandler extends RequestCallBack<String> {
	
	/**
	 * Notified from both onSuccess and onFailure; it is final and set once in the constructor.
	 */
	final LoadCallback callback;
	
	DeliverApplyHandler(LoadCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseInfo<String> resp) {
		LogUtil.logDebug(ServerApi.TAG, "senderApplyCommit success " + resp.result);
		if(TextUtils.isEmpty(resp.result)) {
			callback.onError(R.string.fail_server_error);
		} else {
			String resultRaw = null;
			try {
				resultRaw = HttpPoster.decrypt(resp.result);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			LogUtil.logDebug(ServerApi.TAG, "senderApplyCommit success decode " + resultRaw);
			String[] items = HttpPoster.parseJson(resultRaw, new String[]{"re", "type"});
			if(items == null) {
				callback.onError(R.string.fail_server_error);
			} else if(items[0] == null || items[0].equals("1")) {
				if(callback != null) {
					callback.onSuccess();
				}
			} else if(items[0].equals("0")) {
				callback.onError(R.string.us_result_add_new_address_err);
			} else if(items[0].equals("-1")) {
				callback.onError(R.string.us_result_logistics_not_existent);
			} else if(items[0].equals("-2")) {
				callback.onError(R.string.us_result_account_err);
			} else if(items[0].equals("-3")) {
				callback.onError(R.string.us_result_tra_id_or_add_id_err);
			} else if(items[0].equals("-4")) {
				callback.onError(R.string.us_result_order_exist_failure);
			} else if(items[0].equals("-5")) {
				callback.onError(R.string.us_result_tra_data_err);
			} else if(items[0].equals("-6")) {
				callback.onError(R.string.us_result_data_empty);
			}
		}
	}
	
	@Override
	public void onFailure(HttpException e, String msg) {
		// Every transport failure is shown to the user as a server error. The failure message goes only
		// to the error log, after the callback.
		callback.onError(R.string.fail_server_error);
		LogUtil.logError(ServerApi.TAG, "fail " + msg);
	}
}
