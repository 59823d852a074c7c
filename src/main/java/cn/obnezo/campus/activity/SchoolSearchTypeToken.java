/*
 * Gives Gson the full List<School> type for parsing the school search response.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.model.School;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// 为了使用gson而需要定义的类
class SchoolSearchTypeToken extends TypeToken<List<School>> {
    final SchoolSearchCallback outer;

    SchoolSearchTypeToken(SchoolSearchCallback outer) {
        this.outer = outer;
    }
}
