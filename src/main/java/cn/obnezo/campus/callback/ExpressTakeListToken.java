/*
 * A Gson TypeToken subclass that captures List<ExpressTake>, so getType() yields the generic list
 * type that ExpressTakeResponseHandler passes to fromJson.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.ExpressTake;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ExpressTakeListToken extends TypeToken<List<ExpressTake>> {
    final ExpressTakeResponseHandler owner;

    ExpressTakeListToken(ExpressTakeResponseHandler owner) {
        this.owner = owner;
    }
}
