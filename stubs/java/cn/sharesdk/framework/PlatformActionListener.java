/*
 * Stand-in for Mob ShareSDK's PlatformActionListener (a sign-in and share service): how a platform reports the
 * end of an action (Platform.ACTION_USER_INFOR, Platform.ACTION_SHARE).
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
