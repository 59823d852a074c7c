/*
 * Reads two price values, "lph" and "sph", from a decrypted server reply and gives them to a
 * PairMessageCallback. A null or "1" code is success. Codes "2" and "3" map to error strings. An
 * empty reply or an unparseable body reports a network error. Other codes produce no callback.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;

import java.io.UnsupportedEncodingException;

final class PriceRangeCallback implements ResultCallback {
    final PairMessageCallback callback;

    PriceRangeCallback(PairMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        LogUtil.logDebug(ServerApi.TAG, "get Goods Info" + result);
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
        LogUtil.logDebug(ServerApi.TAG, "get Goods Info decode " + jsResult);

        String[] informationFromJson;
        // The key order puts "lph" at index 2 and "sph" at index 3, the order in which onResult
        // receives them.
        informationFromJson = HttpPoster.parseJson(jsResult, new String[]{"re", "type", "lph", "sph"});
        if (informationFromJson == null) {
            callback.onError(R.string.check_network);
        } else if (informationFromJson[0] == null || informationFromJson[0].equals("1")) {
            // Both values are passed as unconverted strings.
            callback.onResult(informationFromJson[2], informationFromJson[3]);
        } else if (informationFromJson[0].equals("2"))
            callback.onError(R.string.not_register);
        else if (informationFromJson[0].equals("3"))
            callback.onError(R.string.parameter_error);
    }
}
