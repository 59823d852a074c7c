/*
 * Decodes the reply to a goods filter query into a list of GoodsInfo for a GoodsListCallback2.
 * After decryption, the "re" code chooses the path. On a null or "1" code, the "arr" field is
 * deserialised with Gson through a GoodsFilterTypeToken. Otherwise "-1", "2" and "0" map to error
 * strings, and an empty or unparseable reply reports a network error.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.GoodsInfo;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

final class GoodsFilterCallback implements ResultCallback {
    final GoodsListCallback2 callback;

    GoodsFilterCallback(GoodsListCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        LogUtil.logDebug(ServerApi.TAG, "Filter Goods" + result);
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
        LogUtil.logDebug(ServerApi.TAG, "Filter Goods decode " + jsResult);

        String[] informationFromJson;
        informationFromJson = HttpPoster.parseJson(jsResult, new String[]{"re", "type", "arr"});
        if (informationFromJson == null) {
            callback.onError(R.string.check_network);
        } else if (informationFromJson[0] == null || informationFromJson[0].equals("1")) {
            Gson gson = new Gson();
            // Index 2 is the "arr" text, which Gson reads as a JSON array; the token subclass
            // supplies the generic List<GoodsInfo> type that a plain class literal cannot express.
            ArrayList<GoodsInfo> list = gson.fromJson(informationFromJson[2], new GoodsFilterTypeToken(this).getType());
            callback.onLoaded(list);
        } else if (informationFromJson[0].equals("-1"))
            callback.onError(R.string.check_network);
        else if (informationFromJson[0].equals("2"))
            callback.onError(R.string.get_goods_data_error);
        else if (informationFromJson[0].equals("0"))
            callback.onError(R.string.no_data);
    }
}
