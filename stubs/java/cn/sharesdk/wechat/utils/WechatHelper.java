/*
 * Stand-in for Mob ShareSDK's WechatHelper (a sign-in and share service): holds the WeChat platforms'
 * ShareParams with the setters the app calls.
 */
package cn.sharesdk.wechat.utils;

import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;

public class WechatHelper {

    private WechatHelper() {
    }

    public static class ShareParams extends Platform.ShareParams {

        public void setShareType(int shareType) {
            set("shareType", shareType);
        }

        public void setTitle(String title) {
            set("title", title);
        }

        public void setText(String text) {
            set("text", text);
        }

        public void setUrl(String url) {
            set("url", url);
        }

        public void setImageUrl(String imageUrl) {
            set("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            set("imageData", imageData);
        }
    }
}
