/*
 * Stand-in for Mob's ShareSDK entry point (a sign-in and share service; no registry serves it). initSDK only
 * notes the application; the platforms (Wechat, WechatMoments) do the work. It also keeps the last share
 * made through any platform, for tests and the start to read.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class ShareSDK {

    static final String TAG = "ShareSDK";

    private static Context appContext;
    private static HashMap<String, Object> lastShare;

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext();
        Log.d(TAG, "initSDK " + appContext.getPackageName());
    }

    static synchronized void recordShare(HashMap<String, Object> share) {
        lastShare = share;
    }

    /** Test hook: what the last share sent (platform, shareType, title, text, url, imageUrl, hasImageData), or null. */
    public static synchronized HashMap<String, Object> lastShare() {
        return lastShare == null ? null : new HashMap<String, Object>(lastShare);
    }
}
