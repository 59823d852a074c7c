/*
 * Opens the current user's message database at version 3, named after SettingsPrefs' hashed user
 * id, so setUserId must run first.
 */
package cn.obnezo.campus.session;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/**
 * @desc: 消息记录数据库工具类
 */
public class MessageDb {
    public static DbUtils getDbUtils(Context context) {
        return DbUtils.create(context, SettingsPrefs.getUserIdSecret() + "_eme_message.db", 3, new DropOnUpgradeListener());
    }
}
