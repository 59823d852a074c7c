/*
 * Decodes the reply to an order list query into a List<OrderInfo> for an OrderListCallback2. After
 * decryption, the "re" code chooses the path. On a null or "1" code, Gson reads the "arr" field
 * through an OrderListTypeToken. Codes "-1", "2" and "0" map to error strings. An empty reply or
 * an unparseable body reports a network error.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.OrderInfo;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.List;

final class OrderListCallback implements ResultCallback {
    final OrderListCallback2 callback;

    OrderListCallback(OrderListCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        LogUtil.logDebug(ServerApi.TAG, "View Order Info" + result);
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
        LogUtil.logDebug(ServerApi.TAG, "View Order Info decode " + jsResult);

        String[] informationFromJson;
        informationFromJson = HttpPoster.parseJson(jsResult, new String[]{"re", "type", "arr"});
        if (informationFromJson == null) {
            callback.onError(R.string.check_network);
        } else if (informationFromJson[0] == null || informationFromJson[0].equals("1")) {
            Gson gson = new Gson();
            // Index 2 holds the "arr" JSON array text, and the token supplies the List<OrderInfo>
            // element type Gson needs.
            List<OrderInfo> list = gson.fromJson(informationFromJson[2], new OrderListTypeToken(this).getType());
            // Any code other than null, "1", "-1", "2" or "0" reaches no callback.
            callback.onLoaded(list);
        } else if (informationFromJson[0].equals("-1"))
            callback.onError(R.string.check_network);
        else if (informationFromJson[0].equals("2"))
            callback.onError(R.string.cant_get_order_info);
        else if (informationFromJson[0].equals("0"))
            callback.onError(R.string.no_data);
    }
}
