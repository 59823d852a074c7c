/*
 * Handles the reply to an express-take submission and passes the "oid" and "tsv" strings to an
 * AccountCallback on success. The body is decrypted and split into four fields, and the "re" code
 * then picks either the success path or one of the error strings for codes "2" to "5". An empty
 * reply or an unparseable body reports a network error.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;

import java.io.UnsupportedEncodingException;

final class ExpressTakeCallback implements ResultCallback {
    final AccountCallback callback;

    ExpressTakeCallback(AccountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        LogUtil.logDebug(ServerApi.TAG, "SubmitExpressTake " + result);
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
        LogUtil.logDebug(ServerApi.TAG, "SubmitExpressTake  decode " + jsResult);

        String[] informationFromJson;
        // The four keys fix the positions read below: index 2 holds "oid" and index 3 holds "tsv".
        informationFromJson = HttpPoster.parseJson(jsResult, new String[]{"re", "type", "oid", "tsv"});
        if (informationFromJson == null) {
            callback.onError(R.string.check_network);
        } else if (informationFromJson[0] == null || informationFromJson[0].equals("1")) {
            if (callback != null) {
                // Both values are handed on as the raw strings from parseJson, with no conversion.
                callback.onResult(informationFromJson[2], informationFromJson[3]);
            }
        } else if (informationFromJson[0].equals("2"))
            callback.onError(R.string.not_register);
        else if (informationFromJson[0].equals("3"))
            callback.onError(R.string.parameter_error);
        else if (informationFromJson[0].equals("4"))
            callback.onError(R.string.can_not_buy_express);
        else if (informationFromJson[0].equals("5"))
            callback.onError(R.string.no_price_range);
    }
}
