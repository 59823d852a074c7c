/*
 * Shares the app's download page as a web link to WeChat Moments through ShareSDK. It builds the
 * same parameters as the friend share and differs only in the platform class.
 */
package cn.obnezo.campus.activity;

import android.graphics.BitmapFactory;
import android.view.View;

import cn.obnezo.campus.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatHelper;

class WeChatMomentsShareListener implements View.OnClickListener {

    final WeChatShareActivity activity;

    WeChatMomentsShareListener (WeChatShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new Moments platform object is created on each click and stored on the activity,
        // replacing the previous one.
        activity.platform = new WechatMoments(activity.context);
        // The context must implement PlatformActionListener or this cast throws
        // ClassCastException. Share results are delivered to it.
        activity.platform.setPlatformActionListener((PlatformActionListener) activity.context);

        WechatHelper.ShareParams shareParams = new WechatHelper.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setUrl("http://share.app.example/apps/appset/download/index.html");
        shareParams.setTitle(activity.getString(R.string.share_wechat_title));
        shareParams.setText(activity.getString(R.string.share_wechat_intro));
        shareParams.setImageData(BitmapFactory.decodeResource(view.getResources(), R.drawable.ic_launcher));

        activity.platform.share(shareParams);
    }
}
