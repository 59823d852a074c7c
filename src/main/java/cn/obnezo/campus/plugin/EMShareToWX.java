/*
 * Shows a bottom popup that lets the user share a web page to a WeChat chat or to Moments, then
 * reports the share result to the page. execute parses title, share URL and image URL from a JSON
 * argument into fields and builds the popup on the UI thread. Tapping a target creates a ShareSDK
 * platform with this object as its listener and shares a webpage card built from those fields. The
 * listener callbacks post a private code through UIHandler, and handleMessage turns it into
 * success or error on the stored callback. Each emShare call overwrites the stored fields and
 * callback, so results go to the latest call.
 */
package cn.obnezo.campus.plugin;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.obnezo.campus.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatHelper;

import java.util.HashMap;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择载体进行“分享”
 */
public class EMShareToWX extends CordovaPlugin implements Handler.Callback, PlatformActionListener {

    private static final String TAG = EMShareToWX.class.getSimpleName();
    /**
     * Private codes that carry listener outcomes into handleMessage through UIHandler.
     */
    private static final int WECHAT_SHARE_COMPLETE = 101;
    private static final int WECHAT_SHARE_CANCEL = 102;
    private static final int WECHAT_SHARE_ERROR = 103;

    private CallbackContext mCallbackContext;
    private Context mContext;
    /**
     * Echoed back unchanged as the value of both success and error.
     */
    private String mMessage; // 接收webview 传来的参数
    private String mTitle; // 主标题
    private String mImgUrl;
    private String mShareUrl;
    private PopupWindow mPopupWindow;
    private Platform mWeChat;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        Log.d(TAG, "execute " + action);
        // Any other action is answered with the first argument as an error and still returns
        // false.
        boolean mAction = false;
        if (action.equals("emShare")) {
            mMessage = args.getString(0);
            JSONObject data = new JSONObject(mMessage);
            mTitle = data.getString("title");
            mShareUrl = data.getString("shareurl");
            mImgUrl = data.getString("imgurl");

            mCallbackContext = callbackContext;
            mContext = cordova.getActivity();
            mAction = true;
            // Cordova calls execute off the UI thread; the popup must be built and shown on it.
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    emShare();
                }
            });
        } else {
            // With no arguments, getString throws a JSONException instead of reporting the error.
            callbackContext.error(args.getString(0));
        }
        return mAction;
    }

    /**
     * 分享的选择载体
     */
    private void emShare() {
        showPopMenu();
    }

    /**
     * 显示PopueMenu
     */
    private void showPopMenu() {
        // A fresh view is inflated on every call while the window itself is reused, so listeners
        // always bind to the visible view.
        View view = View.inflate(cordova.getActivity(), R.layout.menu_share_weixin,
                null);
        // 界面 事件
        view.setOnClickListener(new View.OnClickListener() {
            // The root view fills the screen, so a tap outside the three buttons dismisses the
            // menu.
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        //微信的 点击消息
        view.findViewById(R.id.rl_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeixin();
            }
        });
        //微信朋友圈的 点击消息
        view.findViewById(R.id.rl_wechat_mm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeixinMM();
            }
        });
        //点击取消的 点击消息
        view.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // The window is created once and reused by later calls. A non-null background with focus
        // and outside touch enabled lets the back key and outside taps dismiss it.
        if (null == mPopupWindow) {
            mPopupWindow = new PopupWindow(cordova.getActivity());
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
        }
        // 设置动画效果
        mPopupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // 设置内容
        mPopupWindow.setContentView(view);
        // 显示窗口
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        mPopupWindow.update();
    }

    /**
     * 分享到微信
     */
    private void shareToWeixin() {
        // A new platform is made for each tap, with this object as its listener; the popup stays
        // open after the share starts.
        mWeChat = new Wechat(mContext);
        mWeChat.setPlatformActionListener(this);
        WechatHelper.ShareParams sp = getShareParams();
        mWeChat.share(sp);
    }

    /**
     * 分享到微信朋友圈
     */
    private void shareToWeixinMM() {
        mWeChat = new WechatMoments(mContext);
        mWeChat.setPlatformActionListener(this);
        WechatHelper.ShareParams sp = getShareParams();
        mWeChat.share(sp);
    }


    private WechatHelper.ShareParams getShareParams() {
        WechatHelper.ShareParams sp = new WechatHelper.ShareParams();
        // Webpage type sends a link card: the URL is opened, and the title and image are shown.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setUrl(mShareUrl);
        sp.setTitle(mTitle);
        sp.setImageUrl(mImgUrl);
        return sp;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the main thread because UIHandler delivers the message there.
        switch (msg.what) {
            case WECHAT_SHARE_COMPLETE:
                mCallbackContext.success(mMessage);
                break;
            case WECHAT_SHARE_CANCEL:
                // A cancelled share leaves the page's callback unanswered.
                break;
            case WECHAT_SHARE_ERROR:
                mCallbackContext.error(mMessage);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Only share actions are forwarded; results of other platform actions are ignored.
        if (Platform.ACTION_SHARE == action) {
            UIHandler.sendEmptyMessage(WECHAT_SHARE_COMPLETE, this);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (Platform.ACTION_SHARE == action) {
            UIHandler.sendEmptyMessage(WECHAT_SHARE_ERROR, this);
        }
        // The trace is printed after the error code has been posted.
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (Platform.ACTION_SHARE == action) {
            UIHandler.sendEmptyMessage(WECHAT_SHARE_CANCEL, this);
        }
    }
}
