/*
 * Gives Gson the full List<ExpressCompany> type, which erasure would otherwise lose.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.ExpressCompany;

import java.util.List;

class ExpressCompanyListTypeToken extends com.google.gson.reflect.TypeToken<List<ExpressCompany>> {}
