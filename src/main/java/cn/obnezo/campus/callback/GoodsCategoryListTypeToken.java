/*
 * Gives Gson the full List<GoodsCategory> type, which erasure would otherwise lose.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.GoodsCategory;

import java.util.List;

class GoodsCategoryListTypeToken extends com.google.gson.reflect.TypeToken<List<GoodsCategory>> {}
