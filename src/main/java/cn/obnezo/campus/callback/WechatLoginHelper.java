/*
 * Drives a WeChat login or logout through ShareSDK and reports the result as one
 * ShareLoginCallback.onResult(code, unionId) call. The constructor starts the work at once: cmd 1
 * authorizes, and any other value logs out. Logout answers with code 5 or 6. Authorization answers
 * with code 1 for an account already stored, or sends a user-info request whose completion (2),
 * cancellation (3) or error (4) is posted through UIHandler to handleMessage. For codes 1 and 2,
 * handleMessage reads the "unionid" value from the platform's local database.
 */
package cn.obnezo.campus.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class WechatLoginHelper implements Handler.Callback, View.OnClickListener,
		PlatformActionListener {

	/**
	 * A tag for logging, taken from the class name.
	 */
	public static final String TAG = WechatLoginHelper.class.getSimpleName();

	private Platform platform;
	private ShareLoginCallback callback;
	private Context context;
	/**
	 * Filled only by authorize, from the stored account data.
	 */
	private String userId; // wechat userId

	/**
	 * Any code that needs the result must be in the callback, because the work begins inside this
	 * constructor.
	 */
	public WechatLoginHelper(Context context, int cmd,
			ShareLoginCallback callback) {
		this.callback = callback;
		this.context = context;
		// The SDK is initialized before the Wechat platform object is created from the same
		// context.
		ShareSDK.initSDK(this.context);
		platform = new Wechat(this.context);
		if (cmd == 1) {
			authorize(platform);
		} else {
			logout();
		}

	}

	/**
	 * Runs synchronously, so the callback fires before the constructor returns: 5 after removing a
	 * valid account, and 6 when there is none.
	 */
	private void logout() {
		if (platform.isValid()) {
			platform.removeAccount();
			if (callback != null) {
				callback.onResult(5, null);
			}
		} else {
			if (callback != null) {
				callback.onResult(6, null);
			}
		}
	}

	/**
	 * Clicks are accepted but ignored.
	 */
	@Override
	public void onClick(View v) {
	}

	private void authorize(Platform plat) {
		if (plat.isValid()) {
			userId = plat.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) { // already authorized: report the stored account at once
				Message msg = new Message();
				msg.what = 1;
				msg.obj = plat;
				UIHandler.sendMessage(msg, this);
				return;
			}
		}
		// The listener is registered only when no stored account exists, so only then do
		// onComplete, onError and onCancel fire.
		plat.setPlatformActionListener(this);

		// 关闭SSO授权
		plat.SSOSetting(true);
		// Asking for the current user's info makes the SDK report back with action
		// ACTION_USER_INFOR.
		plat.showUser(null);

	}

	@Override
	public void onComplete(Platform platform, int cmd,
			HashMap<String, Object> res) {

		// Only the user-info action is forwarded, as code 2 with the platform attached so its
		// union id can be read.
		if (cmd == Platform.ACTION_USER_INFOR) {
			Message msg = new Message();
			msg.what = 2;
			msg.obj = platform;
			UIHandler.sendMessage(msg, this);
		}

	}

	@Override
	public void onError(Platform platform, int cmd, Throwable t) {
		if (cmd == Platform.ACTION_USER_INFOR) {

			// Error results are posted as an empty message, so the callback later gets code 4 and
			// no union id.
			UIHandler.sendEmptyMessage(4, this);
		}
		// The throwable is printed for every action, not only for user-info.
		t.printStackTrace();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// A cancelled user-info request becomes code 3 with no union id.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(3, this);
		}

	}

	/**
	 * Runs on the UI thread through UIHandler, and returns true only when a callback received the
	 * result.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		PlatformDb db = null;
		// Empty messages (cancel 3, error 4) reach the callback with no union id.
		Platform plat = (Platform) msg.obj;
		// Messages with a platform (codes 1 and 2) go on to read the union id; empty ones are
		// answered at once.
		if (plat != null) {
			db = plat.getDb();
		} else if (callback != null) {
			callback.onResult(msg.what, null);
			return true;
		} else {
			return false;
		}
		if (db != null) {
			// May be null if the stored data has no "unionid" entry; it is passed on as is.
			String unionId = db.get("unionid");
			if (callback != null) {
				callback.onResult(msg.what, unionId);
				return true;
			}
		}
		return false;
	}

}
