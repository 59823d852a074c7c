/*
 * Gives Gson the full List<Ad> type, which erasure would otherwise lose.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.Ad;

import java.util.List;

class AdListTypeToken extends com.google.gson.reflect.TypeToken<List<Ad>> {}
