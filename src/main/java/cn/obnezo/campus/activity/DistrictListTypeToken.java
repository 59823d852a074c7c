/*
 * Gives Gson the full List<District> type, so the district JSON from the school list response
 * parses into District objects.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.model.District;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// 为了使用gson而需要定义的类
class DistrictListTypeToken extends TypeToken<List<District>> {
    final SchoolListCallback outer;

    DistrictListTypeToken(SchoolListCallback outer) {
        this.outer = outer;
    }
}
