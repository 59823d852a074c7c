/*
 * Gives Gson the full List<ScoresRecord> type, which erasure would otherwise lose.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.ScoresRecord;

import java.util.List;

class ScoresRecordListTypeToken extends com.google.gson.reflect.TypeToken<List<ScoresRecord>> {}
