/*
 * Gives Gson the full List<City> type, so the province/city JSON parses into City objects.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.model.City;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 用于gson解析省市列表的类型
 */
class CityListTypeToken extends TypeToken<List<City>> {
    final CityListCallback outer;

    CityListTypeToken(CityListCallback outer) {
        this.outer = outer;
    }
}
