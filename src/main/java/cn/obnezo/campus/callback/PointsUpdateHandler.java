/*
 * Interprets the server's reply to a points update and reports it to a PointsUpdateCallback. An
 * empty reply fails at once; otherwise the reply is decrypted, parsed for "re" and "type", and its
 * status code decides the outcome. Code 2 means there are not enough points, code 3 a network
 * problem, and "1" means success.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;
import cn.obnezo.common.util.LogUtil;

import java.io.UnsupportedEncodingException;

final class PointsUpdateHandler implements ResultCallback {
	final PointsUpdateCallback callback;

	PointsUpdateHandler(PointsUpdateCallback cb) {
		callback = cb;
	}

	@Override
	public void onResult(String result) {

		LogUtil.logDebug(ServerApi.TAG, "update Points" + result);
		// A null or empty reply is rejected before decryption.
		if (TextUtils.isEmpty(result)) {
			callback.onError(R.string.msg_failed_to_login);
		} else {
			// Stays null if decryption throws, and parseJson receives that null.
			String decode = null;
			try {
				decode = HttpPoster.decrypt(result);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			LogUtil.logDebug(ServerApi.TAG, "update Points decode " + decode);
			String[] items = HttpPoster.parseJson(decode, new String[] {
					"re", "type" });
			if (items == null) {
				callback.onError(R.string.msg_failed_to_login);
			} else {
				// check status code from the server
				if (items[0] != null
						&& !items[0].equals("1")) {
					// Other non-"1" codes besides "2" and "3" invoke no callback.
					if (items[0].equals("2")) {
						callback.onError(R.string.msg_points_not_enough);
					} else if (items[0].equals("3")) {
						callback.onError(R.string.msg_network_temporarily_unvaliable);
					}
				} else {
					// Success needs a non-null callback and a non-empty status, so a null status
					// ends with no callback at all.
					if (callback != null
							&& !TextUtils.isEmpty(items[0])) {
						callback.onSuccess();
					}
				}
			}

		}

	}

}
