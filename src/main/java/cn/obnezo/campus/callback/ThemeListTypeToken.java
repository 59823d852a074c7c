/*
 * Captures List<ThemeInfo> through its generic superclass so GoodsListCallback can decode the
 * optional theme list with Gson.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.ThemeInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ThemeListTypeToken extends TypeToken<List<ThemeInfo>> {
    final GoodsListCallback owner;

    ThemeListTypeToken(GoodsListCallback owner) {
        super();
        this.owner = owner;
    }
}
