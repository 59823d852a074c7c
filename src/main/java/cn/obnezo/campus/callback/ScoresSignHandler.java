/*
 * Interprets the server's reply to a sign-in for scores and hands a ScoresSign object to a
 * ScoresSignCallback. The reply is checked for emptiness, decrypted, and parsed for "re", "type"
 * and "sign". Gson then decodes the "sign" text into a ScoresSign. Code 0 means a network problem,
 * code 5 a repeated sign-in, and a decoding problem becomes an unknown error.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.ScoresSign;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;
import cn.obnezo.common.util.LogUtil;

final class ScoresSignHandler implements ResultCallback {
	final ScoresSignCallback callback;

	ScoresSignHandler(ScoresSignCallback cb) {
		callback = cb;
	}

	@Override
	public void onResult(String result) {

		LogUtil.logDebug(ServerApi.TAG, "update Points" + result);
		// A null or empty reply is rejected before decryption.
		if (TextUtils.isEmpty(result)) {
			callback.onError(R.string.msg_failed_to_login);
		} else {
			// Stays null if decryption throws, and parseJson still receives it.
			String decode = null;
			try {
				decode = HttpPoster.decrypt(result);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			LogUtil.logDebug(ServerApi.TAG, "update Points decode " + decode);
			String[] items = HttpPoster.parseJson(decode, new String[] {
					"re", "type", "sign" });
			if (items == null) {
				callback.onError(R.string.msg_failed_to_login);
			} else {
				// check status code from the server
				if (items[0] != null
						&& !items[0].equals("1")) {
					// Only "0" and "5" are mapped; other non-"1" codes invoke no callback.
					if (items[0].equals("0")) {
						callback.onError(R.string.msg_network_temporarily_unvaliable);
					} else if (items[0].equals("5")) {
						callback.onError(R.string.msg_sign_no_repetition);
					}
				} else {
					// Reached when the status is "1" or null; with no callback nothing is decoded.
					if (callback != null) {
						Gson gson = new Gson();
						try {
							ScoresSign sign = gson.fromJson(items[2],
									ScoresSign.class);
							// Gson returns null for a null or empty "sign" text, and that case is
							// reported as an unknown error.
							if (sign != null) {
								callback.onLoaded(sign);

							} else {
								callback.onError(R.string.msg_unknown_error);
							}
						} catch (JsonSyntaxException e) {
							// Malformed "sign" JSON is caught here and reported as an unknown
							// error, not thrown to the HTTP layer.
							e.printStackTrace();
							callback.onError(R.string.msg_unknown_error);
						}
					}
				}
			}

		}

	}

}
