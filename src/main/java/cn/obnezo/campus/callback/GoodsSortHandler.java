/*
 * Loads goods categories from the encrypted server reply and delivers them to a
 * GoodsCategoryCallback in two forms. After decryption, HttpPoster.parseJson extracts "re", "type"
 * and "arr". One Gson then deserializes the same "arr" JSON twice: once into GoodsCategory objects
 * and once into maps of string keys to string values. Status "-1", an empty reply and a null parse
 * result all become a server error.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.GoodsCategory;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;
import cn.obnezo.common.util.LogUtil;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

/**
 * 加载商品分类标签的回调处理类
 */
final class GoodsSortHandler implements ResultCallback {
	
	final GoodsCategoryCallback callback;
	
	GoodsSortHandler(GoodsCategoryCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(String result) {
		LogUtil.logDebug(ServerApi.TAG, "get Categories of Goods" + result);
		if(TextUtils.isEmpty(result)) {
			callback.onError(R.string.fail_server_error);
		} else {
			String resultRaw = null;
			try {
				resultRaw = HttpPoster.decrypt(result);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			LogUtil.logDebug(ServerApi.TAG, "get Categories of Goods decode " + resultRaw);
			String[] items = HttpPoster.parseJson(resultRaw, new String[]{"re", "type", "arr"});
			if(items == null) {
				callback.onError(R.string.fail_server_error);
			} else if(items[0] == null || items[0].equals("1")) {
				if(callback != null) {
					Gson gson = new Gson();
					ArrayList<GoodsCategory> list = gson.fromJson(items[2],
							new GoodsCategoryListTypeToken().getType());
					ArrayList<Map<String, String>> maplist = gson.fromJson(items[2],
							new GoodsMapListTypeToken().getType());
					// The map list is delivered before the typed list, so a callback that relies
					// on both receives onMapsLoaded first.
					callback.onMapsLoaded(maplist);
					callback.onLoaded(list);
				}
			} else if(items[0].equals("-1")) {
				callback.onError(R.string.fail_server_error);
			}
		}
	}
}
