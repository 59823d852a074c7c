/*
 * Logs the outcome of a push-message request and reports to no caller. The reply is decrypted,
 * parsed for "re" and "type", and each known status code is written to the debug log as a
 * localized string. The Context exists only to look those strings up.
 */
package cn.obnezo.campus.callback;

import android.content.Context;

import cn.obnezo.campus.R;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;
import cn.obnezo.common.util.LogUtil;

import java.io.UnsupportedEncodingException;

final class PushMessageHandler implements ResultCallback {
    /**
     * Used only for getResources() when building the log text.
     */
    final Context context;

    PushMessageHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(String result) {
        // Unlike the other handlers, the raw reply is not logged before decryption; decode stays
        // null if decryption throws.
        String decode = null;
        try {
            decode = HttpPoster.decrypt(result);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtil.logDebug(ServerApi.TAG, "pushMessage decode " + decode);
        String[] items = HttpPoster.parseJson(decode, new String[]{"re",
                "type"});
        // An unparseable reply is logged with the login-failure text.
        if (items == null) {
            LogUtil.logDebug(ServerApi.TAG,
                    context.getResources().getString(
                            R.string.msg_failed_to_login));
        } else {
            // check status code from the server
            if (items[0] != null) {
                // A null status logs nothing, because none of these branches is entered.
                if (items[0].equals("1")) {
                    LogUtil.logDebug(ServerApi.TAG, context.getResources().getString(
                            R.string.success_push_msg));
                } else if (items[0].equals("2")) {
                    LogUtil.logDebug(ServerApi.TAG, context.getResources().getString(
                            R.string.fail_push_msg));
                } else if (items[0].equals("3")) {
                    LogUtil.logDebug(ServerApi.TAG,
                            context.getResources()
                                    .getString(
                                            R.string.msg_network_temporarily_unvaliable));
                } else {
                    // Any code other than 1, 2 or 3 is logged as an unknown error.
                    LogUtil.logDebug(ServerApi.TAG,
                            context.getResources().getString(
                                    R.string.msg_unknown_error));
                }
            }
        }
    }
}
