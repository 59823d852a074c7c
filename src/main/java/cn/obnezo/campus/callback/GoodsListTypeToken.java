/*
 * Captures List<GoodsInfo> through its generic superclass so GoodsListCallback can decode goods
 * through Gson.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.GoodsInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsListTypeToken extends TypeToken<List<GoodsInfo>> {
    final GoodsListCallback owner;

    GoodsListTypeToken(GoodsListCallback owner) {
        super();
        this.owner = owner;
    }
}
