/*
 * Stand-in for Mob ShareSDK's PlatformDb (a sign-in and share service): the account a platform holds after
 * authorisation (user id, unionid, token), kept in the app's SharedPreferences as the service keeps it on
 * the device.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {

    static final String KEY_USER_ID = "userID";
    static final String KEY_TOKEN = "token";

    private final SharedPreferences prefs;

    PlatformDb(Context context, String platformName) {
        prefs = context.getApplicationContext().getSharedPreferences("cn_sharesdk_" + platformName, Context.MODE_PRIVATE);
    }

    /** A value the platform stored for the account (e.g. "unionid"), or null. */
    public String get(String key) {
        return prefs.getString(key, null);
    }

    public String getUserId() {
        return prefs.getString(KEY_USER_ID, null);
    }

    void put(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    boolean isValid() {
        return prefs.getString(KEY_TOKEN, null) != null;
    }

    void clear() {
        prefs.edit().clear().commit();
    }
}
