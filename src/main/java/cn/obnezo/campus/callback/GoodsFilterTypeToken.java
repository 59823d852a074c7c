/*
 * Captures List<GoodsInfo> through its generic superclass so Gson can decode filter results, and
 * keeps the creating callback in owner.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.GoodsInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsFilterTypeToken extends TypeToken<List<GoodsInfo>> {
    final GoodsFilterCallback owner;

    GoodsFilterTypeToken(GoodsFilterCallback owner) {
        super();
        this.owner = owner;
    }
}
