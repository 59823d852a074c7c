/*
 * Stand-in for Mob ShareSDK's WeChat friends platform (a sign-in and share service): sign-in with WeChat and
 * share to a WeChat friend; the work is done by Platform.
 */
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat(Context context) {
        super(context, NAME);
    }
}
