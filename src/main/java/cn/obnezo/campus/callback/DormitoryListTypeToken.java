/*
 * Gives Gson the full List<Dormitory> type, which erasure would otherwise lose.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.Dormitory;

import java.util.List;

class DormitoryListTypeToken extends com.google.gson.reflect.TypeToken<List<Dormitory>> {}
