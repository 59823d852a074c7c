/*
 * Turns the server's reply to an express status update into one call on a StatusUpdateCallback.
 * The reply is logged, decrypted with HttpPoster, and parsed for the "re" and "type" fields. The
 * "re" status code then picks onSuccess or a specific error string resource.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.R;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;
import cn.obnezo.common.util.LogUtil;

import java.io.UnsupportedEncodingException;

/**
 * Handles the response of an express status update sent by the server.
 */
final class ExpressStatusHandler implements ResultCallback {

    /**
     * Receives the outcome; it is invoked without a null check, so it must be non-null.
     */
    final StatusUpdateCallback callback;

    ExpressStatusHandler(StatusUpdateCallback callback) {

        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        LogUtil.logDebug(ServerApi.TAG, "updateExpressStatus " + result);
        // Stays null when decryption throws, and that null is still handed to parseJson.
        String decode = null;
        try {
            decode = HttpPoster.decrypt(result);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        LogUtil.logDebug(ServerApi.TAG, "updateExpressStatus  decode " + decode);
        String[] items = HttpPoster.parseJson(decode, new String[]{"re",
                "type"});
        // A reply that cannot be parsed is reported with the login-failure message.
        if (items == null) {
            callback.onError(R.string.msg_failed_to_login);
        } else {
            // check status code from the server
            if (items[0] != null
                    && !items[0].equals("1")) {
                // Codes 2, 3, -3 and -5 each map to their own message; any other non-"1" code,
                // such as "4", invokes no callback.
                if (items[0].equals("2")) {
                    callback.onError(R.string.msg_operate_failed);
                } else if (items[0].equals("3")) {
                    callback.onError(R.string.msg_network_temporarily_unvaliable);
                } else if (items[0].equals("-3")) {
                    callback.onError(R.string.msg_you_have_requested_the_express);
                } else if (items[0].equals("-5")) {
                    callback.onError(R.string.msg_incorrect_status);
                }
            } else {
                // Reached when the status is "1" or null; a null status is reported as an
                // operation failure.
                if (items[0] != null
                        && items[0].equals("1")) {
                    callback.onSuccess();
                } else {
                    callback.onError(R.string.msg_operate_failed);
                }
            }
        }
    }
}
