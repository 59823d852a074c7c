/*
 * Decodes the goods list for a theme into a List<GoodsInfo> for a GoodsInfoCallback. The raw reply
 * is logged at verbose level and the decoded text at debug level. A null or "1" code sends the
 * Gson-decoded "arr" list. Code "0", an empty reply or an unparseable body report a network error.
 * Other codes produce no callback.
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
import java.util.List;

final class ThemeGoodsCallback implements ResultCallback {
    final GoodsInfoCallback callback;

    ThemeGoodsCallback(GoodsInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        LogUtil.logVerbose(ServerApi.TAG, "Get Theme Goods Info" + result);
        if (TextUtils.isEmpty(result)) {
            callback.onError(R.string.check_network);
            return;
        }

        String jsResult = null;
        try {
            jsResult = HttpPoster.decrypt(result);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtil.logDebug(ServerApi.TAG, "Get Theme Goods Info decode " + jsResult);

        String[] informationFromJson;
        informationFromJson = HttpPoster.parseJson(jsResult, new String[]{"re", "type", "arr"});
        if (informationFromJson == null) {
            callback.onError(R.string.check_network);
        } else if (informationFromJson[0] == null || informationFromJson[0].equals("1")) {
            Gson gson = new Gson();
            // Index 2 is the "arr" text. The ThemeGoodsTypeToken carries the List<GoodsInfo> type,
            // since a class literal cannot express the element type.
            List<GoodsInfo> list = gson.fromJson(informationFromJson[2], new ThemeGoodsTypeToken(this).getType());
            callback.onLoaded(list);
        } else if (informationFromJson[0].equals("0"))
            callback.onError(R.string.check_network);
    }
}
