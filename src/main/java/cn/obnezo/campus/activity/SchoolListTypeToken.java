/*
 * Gives Gson the full List<School> type, so the school JSON parses into School objects.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.model.School;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * gson获取school列表
 */
class SchoolListTypeToken extends TypeToken<List<School>> {
    final SchoolListCallback outer;

    SchoolListTypeToken(SchoolListCallback outer) {
        this.outer = outer;
    }
}
