/*
 * Handles a single "WeChatLogin" action by recording in the default SharedPreferences that WeChat
 * login was used and then starting WxLogin in mode 1. The WxLogin callback resolves the page's
 * callback: auth data on success, a localized message on error, and nothing for any other code.
 * EMPush reads the same flag on logout to decide whether to revoke the authorization.
 */
package cn.obnezo.campus.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import cn.obnezo.campus.R;
import cn.obnezo.campus.server.WxLogin;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 微信认证
 */
public class EMWeChatLogin extends CordovaPlugin {

    public static final String TAG = EMWeChatLogin.class.getSimpleName();
    /**
     * The same key that EMPush.endPush reads before removing the authorization.
     */
    public static final String IS_WECHAT_LOGIN = "isWechatLogin";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        Log.d(TAG, "execute " + action);
        // Other actions return false without answering the callback.
        boolean mAction = false;
        if (action.equals("WeChatLogin")) {
            mAction = true;
            WeChatLogin(callbackContext);
        }
        return mAction;
    }

    /**
     * 登录微信
     */
    private void WeChatLogin(final CallbackContext callbackContext) {
        //设置微信登录标志
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(cordova.getActivity()).edit();
        // The flag is set before authorization starts, so it stays true even when the login fails;
        // commit writes it synchronously.
        editor.putBoolean(IS_WECHAT_LOGIN, true);
        editor.commit();
        Context context = cordova.getActivity();
        new WxLogin(context, 1, new WxLogin.OnLoginCallBack() {
            @Override
            public void onLogin(int code, String data) {
                switch (code) {
                    case WxLogin.WECHAT_AUTH_COMPLETE:
                        callbackContext.success(data);
                        break;
                    case WxLogin.WECHAT_AUTH_ERROR:
                        callbackContext.error(cordova.getActivity().getString(R.string.user_auth_error));
                        break;
                }
            }
        });
    }

}
