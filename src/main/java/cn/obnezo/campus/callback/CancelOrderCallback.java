/*
 * Turns the raw reply to a cancel-order request into a single call on the wrapped CodeCallback.
 * The reply is logged, decrypted with HttpPoster and split into its "re" and "type" fields, and
 * only "re" decides the outcome. An empty reply or an unparseable body reports a network error. A
 * code of "1", or no code at all, reports success as a status string, while "0" and "2" map to
 * their own error strings.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;

import java.io.UnsupportedEncodingException;

final class CancelOrderCallback implements ResultCallback {
    /**
     * Receives every reported outcome as a string resource id.
     */
    final CodeCallback callback;

    CancelOrderCallback(CodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        LogUtil.logDebug(ServerApi.TAG, "Cancel order" + result);
        if(TextUtils.isEmpty(result)) {
            callback.onError(R.string.check_network);
            return;
        }

        String jsResult = null;
        try {
            jsResult = HttpPoster.decrypt(result);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtil.logDebug(ServerApi.TAG, "Cancel order decode " + jsResult);

        String[] informationFromJson;
        // The key order fixes the array positions: index 0 is "re" and index 1 is "type".
        informationFromJson = HttpPoster.parseJson(jsResult, new String[]{"re", "type"});
        if (informationFromJson == null) {
            callback.onError(R.string.check_network);
        } else if (informationFromJson[0] == null || informationFromJson[0].equals("1")) {
            // A null code counts as success, so a body without "re" still reports the order as
            // cancelled; codes other than "0" and "2" fall through with no callback.
            callback.onStatus(R.string.cancel_order_success);
        } else if (informationFromJson[0].equals("0"))
            callback.onError(R.string.no_data);
        else if (informationFromJson[0].equals("2"))
            callback.onError(R.string.cant_get_order_info);
    }
}
