/*
 * Runs one Wechat authorize or unbind step through the ShareSDK library and reports the result
 * through OnLoginCallBack. Authorizing asks the platform for user info. Its listener callbacks are
 * reposted through UIHandler to handleMessage, which reads the unionid from the platform's stored
 * data. Unbinding reports synchronously, so that callback fires before the constructor returns.
 */
package cn.obnezo.campus.server;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.obnezo.campus.plugin.EMWeChatLogin;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class WxLogin implements Handler.Callback, View.OnClickListener,
		PlatformActionListener {
	/** 微信用户信息找到 */
	public final static int WECHAT_USERID_FOUND = 1;
	/** 微信授权完成 */
	public final static int WECHAT_AUTH_COMPLETE = 2;
	/** 微信授权取消 */
	public final static int WECHAT_AUTH_CANCEL = 3;
	/** 微信授权错误 */
	public final static int WECHAT_AUTH_ERROR = 4;
	/** 微信授权解除 */
	public final static int WX_REMOVEAUTH_COMPLETE = 5;
	/** 微信授权解除失败 */
	public final static int WX_REMOVEAUTH_ERROR = 6;

	private Platform wechat;

	public static final String TAG = WxLogin.class.getSimpleName();
	private Context mycontext;
	private OnLoginCallBack mCb;

	public interface OnLoginCallBack {
		public void onLogin(int state, String unionId);
	}

	/**
	 * Any operate other than 1 unbinds; both branches use the platform object created after the
	 * SDK is initialised here.
	 */
	public WxLogin(Context context, int operate, OnLoginCallBack cb) {
		mCb = cb;
		mycontext = context;
		ShareSDK.initSDK(mycontext);

		wechat = new Wechat(mycontext);

		// 1 表示授权，其他值表示解除授权
		if (operate == 1) {
			authorize(wechat);
		} else {
			removeAuth();
		}
	}

	/* 解除微信授权 */
	private void removeAuth() {

		// Only a platform with a valid authorisation is unbound; otherwise WX_REMOVEAUTH_ERROR is
		// reported and the account is left as it is.
		if (wechat.isValid()) {

			wechat.removeAccount();
			if (mCb != null) {
				mCb.onLogin(WX_REMOVEAUTH_COMPLETE, null);
			}
		} else {
			if (mCb != null) {
				mCb.onLogin(WX_REMOVEAUTH_ERROR, null);
			}
		}
	}

	/* 微信 授权 */
	private void authorize(Platform plat) {
		plat.setPlatformActionListener(this);
		// 关闭SSO授权
		plat.SSOSetting(true);
		// The outcome comes back through onComplete, onCancel or onError, and each of them acts
		// only when action is Platform.ACTION_USER_INFOR.
		plat.showUser(null);
	}

	// action 8：获取用户信息
	@Override
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(WECHAT_AUTH_CANCEL, this);
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(WECHAT_AUTH_ERROR, this);
		}
		t.printStackTrace();
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		if (action == Platform.ACTION_USER_INFOR) {
			// Only the completion message carries the platform in obj; cancel and error messages
			// carry none, which is how handleMessage tells them apart.
			Message msg = new Message();
			msg.what = WECHAT_AUTH_COMPLETE;
			msg.obj = platform;
			UIHandler.sendMessage(msg, this);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		Log.d(EMWeChatLogin.TAG, "handle message");
		Platform platform = (Platform) msg.obj;
		// Messages without a platform still reach the callback, with their what code and a null
		// unionId. With no callback, or with no PlatformDb, false is returned and nothing is
		// reported.
		if (platform != null) {
			PlatformDb db = platform.getDb();
			if (db != null) {
				String unionId = db.get("unionid");

				// 统一在此处理
				if (mCb != null) {
					mCb.onLogin(msg.what, unionId);
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}

		} else if (mCb != null) {
			mCb.onLogin(msg.what, null);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
	}
}
