/*
 * Parses the server's reply to a request for ExpressTake records and hands the result to an
 * ExpressTakeListCallback. The raw reply is logged, checked for emptiness, decrypted, and parsed
 * for the "re", "type" and "ex" fields. A status of "1" or null leads to Gson decoding the "ex"
 * text into a list. Status codes 2 and 3 become error messages.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.ExpressTake;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;
import cn.obnezo.common.util.LogUtil;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Handles the response with the List of ExpressTake requests sent by the
 * server.
 */
final class ExpressTakeResponseHandler implements ResultCallback {
    /**
     * Put in front of both debug log lines, so one class can serve several requests that are told
     * apart in the log.
     */
    final String logPrefix;
    final ExpressTakeListCallback callback;

    ExpressTakeResponseHandler(String logPrefix, ExpressTakeListCallback callback) {
        this.logPrefix = logPrefix;
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        LogUtil.logDebug(ServerApi.TAG, logPrefix + result);
        // A null or empty reply is rejected before decryption is attempted.
        if (TextUtils.isEmpty(result)) {
            callback.onError(R.string.msg_failed_to_login);

        } else {
            // Stays null if decryption throws; parseJson still receives it.
            String decode = null;
            try {
                decode = HttpPoster.decrypt(result);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            LogUtil.logDebug(ServerApi.TAG, logPrefix + " decode " + decode);
            String[] items = HttpPoster.parseJson(decode, new String[]{"re", "type",
                    "ex"});
            // An unparseable reply is reported with the login-failure message.
            if (items == null) {
                callback.onError(R.string.msg_failed_to_login);
            } else {
                // check status code from the server
                if (items[0] != null
                        && !items[0].equals("1")) {
                    // Only "2" and "3" produce an error; other non-"1" codes invoke no callback.
                    if (items[0].equals("2")) {
                        callback.onError(R.string.msg_operate_failed);

                    } else if (items[0]
                            .equals("3")) {
                        callback.onError(R.string.msg_network_temporarily_unvaliable);

                    }
                } else {
                    // parse the express list from the returned data
                    if (TextUtils.isEmpty(items[2])) {
                        // An empty "ex" field still counts as loaded, so callers of onLoaded must
                        // accept a null list.
                        LogUtil.logError(ServerApi.TAG, "resolve ex is null");  //解析的ex为空
                        callback.onLoaded(null);
                    } else {
                        Gson gson = new Gson();
                        // Gson builds an ArrayList for a List type, which is what lets the result
                        // be assigned to an ArrayList variable.
                        ArrayList<ExpressTake> list = gson.fromJson(items[2],
                                new ExpressTakeListToken(this).getType());
                        callback.onLoaded(list);
                    }
                }
            }
        }
    }
}
