/*
 * Stand-in for Mob ShareSDK's Platform (a sign-in and share service; no registry serves it). Authorising
 * (showUser(null)) signs in with the identity that the system properties campus.wechat.unionid and
 * campus.wechat.openid give (defaults "campus-wechat-unionid" and "openid-" + the unionid; an empty unionid
 * makes the sign-in fail) and stores it in the platform's PlatformDb; share sends the given ShareParams.
 * Results go to the PlatformActionListener from the main thread's queue, as the service answers later.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class Platform {

    /** Action code of an authorisation with the user's own info (showUser). */
    public static final int ACTION_USER_INFOR = 8;
    /** Action code of a share. */
    public static final int ACTION_SHARE = 9;
    /** Share type: a web page (title, text, url, image). */
    public static final int SHARE_WEBPAGE = 4;

    public static final String PROP_UNIONID = "campus.wechat.unionid";
    public static final String PROP_OPENID = "campus.wechat.openid";
    private static final String DEFAULT_UNIONID = "campus-wechat-unionid";

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(Context context, String name) {
        this.name = name;
        this.db = new PlatformDb(context, name);
    }

    /** Values a share carries; each platform's ShareParams subclass gives the setters. */
    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<String, Object>();

        protected void set(String key, Object value) {
            values.put(key, value);
        }

        Object get(String key) {
            return values.get(key);
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** true disables single sign-on through the client app, so authorisation goes through the web page. */
    public void SSOSetting(boolean disable) {
        this.ssoDisabled = disable;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Whether the platform holds an authorised account. */
    public boolean isValid() {
        return db.isValid();
    }

    /** Forgets the authorised account. */
    public void removeAccount() {
        db.clear();
        Log.d(ShareSDK.TAG, name + " account removed");
    }

    /** account null: authorise and fetch the own user's info; the stand-in knows only the own user. */
    public void showUser(String account) {
        String unionid = System.getProperty(PROP_UNIONID, DEFAULT_UNIONID);
        String openid = System.getProperty(PROP_OPENID, "openid-" + unionid);
        if (unionid.length() == 0) {
            reportError(ACTION_USER_INFOR, new IllegalStateException("authorisation refused: no WeChat identity"));
            return;
        }
        if (account != null && !account.equals(openid)) {
            reportError(ACTION_USER_INFOR, new IllegalArgumentException("unknown user " + account));
            return;
        }
        db.put(PlatformDb.KEY_USER_ID, openid);
        db.put("unionid", unionid);
        db.put(PlatformDb.KEY_TOKEN, UUID.randomUUID().toString());
        Log.d(ShareSDK.TAG, name + " authorised openid=" + openid + " unionid=" + unionid + (ssoDisabled ? " (web)" : " (sso)"));
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("openid", openid);
        res.put("unionid", unionid);
        reportComplete(ACTION_USER_INFOR, res);
    }

    public void share(ShareParams params) {
        if (params == null) {
            reportError(ACTION_SHARE, new IllegalArgumentException("no share params"));
            return;
        }
        Object type = params.get("shareType");
        if (type instanceof Integer && (Integer) type == SHARE_WEBPAGE && params.get("url") == null) {
            reportError(ACTION_SHARE, new IllegalArgumentException("a web page share needs a url"));
            return;
        }
        HashMap<String, Object> res = new HashMap<String, Object>();
        for (Map.Entry<String, Object> e : params.values.entrySet()) {
            if (!"imageData".equals(e.getKey())) {
                res.put(e.getKey(), e.getValue());
            }
        }
        res.put("hasImageData", params.get("imageData") != null);
        res.put("platform", name);
        ShareSDK.recordShare(res);
        Log.d(ShareSDK.TAG, name + " shared " + res);
        reportComplete(ACTION_SHARE, res);
    }

    private void reportComplete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, res);
            }
        });
    }

    private void reportError(final int action, final Throwable t) {
        Log.w(ShareSDK.TAG, name + " action " + action + " failed: " + t.getMessage());
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, t);
            }
        });
    }
}
