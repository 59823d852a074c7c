/*
 * Opens the "eme_express_user" database, which ExpressComplainActivity also opens by name.
 */
package cn.obnezo.campus.session;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

public class ExpressUserDb {
    public static DbUtils getDbUtils(Context context) {
        return DbUtils.create(context, "eme_express_user");
    }
}
