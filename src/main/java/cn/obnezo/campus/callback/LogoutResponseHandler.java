/*
 * Interprets the server's reply to a logout request and reports it to a LogoutCallback. The reply
 * is logged, decrypted, and parsed for "re" and "type". A status of "1" calls onSuccess, codes 2
 * and 3 give specific errors, and a missing status or an unparseable reply gives the login-failure
 * message.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;
import cn.obnezo.common.util.LogUtil;

import java.io.UnsupportedEncodingException;

final class LogoutResponseHandler implements ResultCallback {
    /**
     * Invoked without a null check on every path, so it must be non-null.
     */
    final LogoutCallback callback;

    LogoutResponseHandler(LogoutCallback cb) {
        callback = cb;
    }

    @Override
    public void onResult(String result) {
        LogUtil.logDebug(ServerApi.TAG, "userLogout " + result);
        // Stays null when decryption throws, and parseJson then receives null.
        String decode = null;
        try {
            decode = HttpPoster.decrypt(result);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        LogUtil.logDebug(ServerApi.TAG, "userLogout  decode " + decode);
        String[] items = HttpPoster.parseJson(decode, new String[]{"re",
                "type"});
        if (items == null) {
            callback.onError(R.string.msg_failed_to_login);
        } else {
            // check status code from the server
            if (items[0] != null && !items[0].equals("1")) {
                // Only "2" and "3" are mapped; another non-"1" code invokes no callback.
                if (items[0].equals("2")) {
                    callback.onError(R.string.msg_operate_failed);
                } else if (items[0].equals("3")) {
                    callback.onError(R.string.msg_network_temporarily_unvaliable);
                } 
            } else {

                // Here the status is either "1" or null; isEmpty separates the two, so "1"
                // succeeds and null is reported as a failure.
                if (!TextUtils.isEmpty(items[0])) {

                    callback.onSuccess();
                } else {
                    callback.onError(R.string.msg_failed_to_login);
                }
            }
        }

    }

}
