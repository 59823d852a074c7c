/*
 * Shares the app's download page as a web link to a WeChat friend chat through ShareSDK, with a
 * title, intro text and the launcher icon as the image.
 */
package cn.obnezo.campus.activity;

import android.graphics.BitmapFactory;
import android.view.View;

import cn.obnezo.campus.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatHelper;

class WeChatFriendShareListener implements View.OnClickListener {

    final WeChatShareActivity activity;

    WeChatFriendShareListener (WeChatShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new platform object is created on each click and stored on the activity, replacing the
        // previous one.
        activity.platform = new Wechat(activity.context);
        // The activity's context is cast to PlatformActionListener, so it must implement that
        // interface or this line throws ClassCastException. Share results are delivered to it.
        activity.platform.setPlatformActionListener((PlatformActionListener) activity.context);

        WechatHelper.ShareParams shareParams = new WechatHelper.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(activity.getString(R.string.share_wechat_title));
        shareParams.setText(activity.getString(R.string.share_wechat_intro));
        shareParams.setUrl("http://share.app.example/apps/appset/download/index.html");
        shareParams.setImageData(BitmapFactory.decodeResource(view.getResources(), R.drawable.ic_launcher));

        activity.platform.share(shareParams);
    }
}
