/*
 * Fetches one order's details through a two-stage parse and passes them as a string array to a
 * StringArrayCallback. The decrypted reply is split into "re", "type" and "orderInfo". On success
 * the "orderInfo" text is parsed again into eight named fields. Code "-1", an empty reply or an
 * unparseable body give a network error, and "0" means no data.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;

import java.io.UnsupportedEncodingException;

final class OrderDetailCallback implements ResultCallback {
    final StringArrayCallback callback;

    OrderDetailCallback(StringArrayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        LogUtil.logDebug(ServerApi.TAG, "OrderInfo" + result);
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
        LogUtil.logDebug(ServerApi.TAG, "OrderInfo decode " + jsResult);

        String[] informationFromJson;
        informationFromJson = HttpPoster.parseJson(jsResult, new String[]{"re", "type", "orderInfo"});
        if (informationFromJson == null) {
            callback.onError(R.string.check_network);
        } else if (informationFromJson[0] == null || informationFromJson[0].equals("1")) {
            if(callback != null) {
                String[] orderMsg;
                // The nested "orderInfo" JSON is parsed on its own. The key list fixes the order
                // the receiver reads: 0 order_state, 1 order_time, 2 goods, 3 user_name, 4
                // user_phone, 5 user_school, 6 dorm_bldg, 7 dorm_room.
                orderMsg = HttpPoster.parseJson(informationFromJson[2],
                        new String[]{"order_state", "order_time", "goods", "user_name", "user_phone", "user_school",
                        "dorm_bldg", "dorm_room"});
                // The inner parse result is passed straight through; no further check picks an
                // error path here.
                callback.onLoaded(orderMsg);
            }
        } else if (informationFromJson[0].equals("-1"))
            callback.onError(R.string.check_network);
        else if (informationFromJson[0].equals("0"))
            callback.onError(R.string.no_data);
    }
}
