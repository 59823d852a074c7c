/*
 * Interprets the server's reply to a points query and hands the points value to a QueryCallback as
 * a string. An empty reply fails at once; otherwise the reply is decrypted and parsed for "re",
 * "type" and "tsv". A status of "1" or null leads to the "tsv" value being passed on, and a status
 * of "0" means a network problem.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

import cn.obnezo.campus.R;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;
import cn.obnezo.common.util.LogUtil;

final class QueryPointsHandler implements ResultCallback {
    final QueryCallback callback;

    QueryPointsHandler(QueryCallback cb) {
        callback = cb;
    }

    @Override
    public void onResult(String result) {

        LogUtil.logDebug(ServerApi.TAG, "query Points" + result);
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
            LogUtil.logDebug(ServerApi.TAG, "query Points decode " + decode);
            String[] items = HttpPoster.parseJson(decode, new String[]{
                    "re", "type", "tsv"});
            if (items == null) {
                callback.onError(R.string.msg_failed_to_login);
            } else {
                // check status code from the server
                if (items[0] != null
                        && !items[0].equals("1")) {
                    // "0" is the only failure code that is mapped; any other non-"1" code invokes
                    // no callback.
                    if (items[0].equals("0")) {
                        callback.onError(R.string.msg_network_temporarily_unvaliable);
                    } 
                } else {

                    // A status of "1" or null with an empty "tsv" is treated as failure rather
                    // than zero points.
                    if (TextUtils.isEmpty(items[2])) {
                        callback.onError(R.string.msg_failed_to_login);
                    } else {
                        if (callback != null) {
                            callback.onSuccess(items[2]);
                        }
                    }
                }
            }

        }

    }

}
