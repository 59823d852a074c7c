/*
 * Stand-in for Mob ShareSDK's WeChat moments platform (a sign-in and share service): share to WeChat moments;
 * the work is done by Platform.
 */
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    public WechatMoments(Context context) {
        super(context, NAME);
    }
}
