/*
 * Decodes a goods-list reply, which may also carry a theme list, and passes both lists to a
 * GoodsThemeCallback. The decrypted text is first probed as a JSONObject for "_arr", which decides
 * whether three or four fields are parsed. The withTheme flag carries that choice forward, so the
 * theme list is only decoded when it was requested. Codes "-1" and "2" map to error strings. Any
 * JSONException from the probe becomes a network error.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.GoodsInfo;
import cn.obnezo.campus.model.ThemeInfo;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class GoodsListCallback implements ResultCallback {
    final GoodsThemeCallback callback;

    GoodsListCallback(GoodsThemeCallback callback) {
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
        // A decrypted body that is not a JSON object throws JSONException and is reported as a
        // network error.
        try {
            // Set only when the four-key form is parsed, so index 3 is read only when it exists in
            // the array.
            boolean withTheme = false;

            // "_arr" carries the theme list
            if(new JSONObject(jsResult).has("_arr")) {
                // "_arr" comes after "arr", so the goods list stays at index 2 in both key
                // layouts.
                informationFromJson = HttpPoster.parseJson(jsResult, new String[]{"re", "type", "arr", "_arr"});
                withTheme = true;
            } else {
                informationFromJson = HttpPoster.parseJson(jsResult, new String[]{"re", "type", "arr"});
            }

            if (informationFromJson == null) {
                callback.onError(R.string.check_network);
            } else if (informationFromJson[0] == null || informationFromJson[0].equals("1")) {
                if (callback != null) {
                    Gson gson = new Gson();
                    // Gson decodes the "arr" text with a GoodsListTypeToken, which holds the
                    // List<GoodsInfo> element type.
                    ArrayList<GoodsInfo> goods = gson.fromJson(informationFromJson[2], new GoodsListTypeToken(this).getType());
                    if(withTheme) {
                        // Index 3 is the "_arr" text, decoded as a list of ThemeInfo.
                        ArrayList<ThemeInfo> themes = gson.fromJson(informationFromJson[3], new ThemeListTypeToken(this).getType());
                        callback.onLoaded(goods, themes);
                    } else {
                        // Without a theme field the receiver gets null instead of an empty list,
                        // so it must accept a null theme argument.
                        callback.onLoaded(goods, null);
                    }
                }
            } else if (informationFromJson[0].equals("-1"))
                callback.onError(R.string.check_network);
            else if (informationFromJson[0].equals("2"))
                callback.onError(R.string.get_goods_data_error);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(R.string.check_network);
        }
    }
}
