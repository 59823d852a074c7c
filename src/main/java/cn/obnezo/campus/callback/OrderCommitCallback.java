/*
 * Handles the reply to an order commit and hands the new order's "orderID" to a TextCallback as a
 * string. The body is decrypted and split into "re", "type" and "orderID", and the "re" code then
 * chooses the result. A null or "1" code is success. Code "-1", an empty reply or an unparseable
 * body report a network error, and "2" has its own error string.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;

import java.io.UnsupportedEncodingException;

final class OrderCommitCallback implements ResultCallback {
    final TextCallback callback;

    OrderCommitCallback(TextCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        LogUtil.logDebug(ServerApi.TAG, "commit order" + result);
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
        LogUtil.logDebug(ServerApi.TAG, "commit order decode " + jsResult);

        String[] informationFromJson;
        // Index 2 in the result array is the "orderID" value.
        informationFromJson = HttpPoster.parseJson(jsResult, new String[]{"re", "type", "orderID"});
        if (informationFromJson == null) {
            callback.onError(R.string.check_network);
        } else if (informationFromJson[0] == null || informationFromJson[0].equals("1")) {
            if(callback != null) {
                // The id is passed through unchanged as text.
                callback.onSuccess(informationFromJson[2]);
            }
        } else if (informationFromJson[0].equals("-1"))
            callback.onError(R.string.check_network);
        else if (informationFromJson[0].equals("2"))
            callback.onError(R.string.cant_meet_goods_last);
    }
}
