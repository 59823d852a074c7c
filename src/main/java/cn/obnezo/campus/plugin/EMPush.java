/*
 * Bridges a web page to a push service through four actions: publish a JSON message to a receiver
 * alias, bind this device to an alias on login, clear that alias on logout, and replay stored
 * messages. execute saves the activity context and the call's callback in fields, then hands off
 * to one helper per action. Alias and publish results arrive later in listeners, which answer the
 * callback captured when their call ran. Stored messages live in the default SharedPreferences
 * under a count key and indexed keys, and the logout path also reads the WeChat login flag that
 * EMWeChatLogin writes.
 */
package cn.obnezo.campus.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import cn.obnezo.campus.server.WxLogin;

import io.yunba.android.manager.YunBaManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every execute call replaces mCallbackContext; the async listeners answer the callback of the call
 * that started them, taken from this field when that call runs.
 */
public class EMPush extends CordovaPlugin {

    /**
     * Overwritten by each execute call; restoreMsg answers through it directly rather than through
     * a captured copy.
     */
    private CallbackContext mCallbackContext;
    private Context mContext;
    private Activity activity;
    private static final String TAG = EMPush.class.getSimpleName();

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        activity = cordova.getActivity();
        this.webView = webView;
    }

    @Override
    public boolean execute(String action, final JSONArray args, CallbackContext callbackContext) throws JSONException {
        Log.d(TAG, "execute " + action);
        boolean mAction = true;
        mContext = cordova.getActivity();
        mCallbackContext = callbackContext;
        // The first argument is read before dispatch, so every action, even an unknown one, needs
        // at least one argument or a JSONException leaves execute.
        final String message = args.getString(0);

        if (action.equals("EMPushmethod")) {
            // The argument must be JSON object text with a "receiver" field; the whole string,
            // receiver included, is what gets published.
            JSONObject jsonObject = new JSONObject(message);
            String receiver = jsonObject.getString("receiver");
            Log.d(TAG, "receiver: " + receiver);
            pushMessage(receiver, message);
        } else if (action.equals("EMStartPush")) {
            startPush(message);
        } else if (action.equals("EMEndPush")) {
            endPush(message);
        } else if (action.equals("EMRestoreMsg")) {
            restoreMsg();
        } else {
            // Returning false lets Cordova report the action as not found.
            mAction = false;
            Log.e(TAG, "can not match any action");
        }
        return mAction;

    }

    /**
     * 进入应用后，恢复储存的推送消息
     */
    private void restoreMsg() {
        Log.d(TAG, "restore message");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The count key also serves as the prefix of the entries: a count of 2 replays
        // "storeMessageId0" and "storeMessageId1", and a missing entry is sent as "".
        int msgCount = sharedPreferences.getInt("storeMessageId", 0);
        Log.d(TAG, "message count: " + msgCount);
        if (msgCount != 0) {
            for (int i = 0; i < msgCount; i++) {
                String msg = sharedPreferences.getString("storeMessageId" + i, "");
                PluginResult mPlugin = new PluginResult(PluginResult.Status.OK, msg);
                // Keeping the callback lets one JS callback receive every replayed message in
                // turn; without it only the first would be delivered.
                mPlugin.setKeepCallback(true);
                mCallbackContext.sendPluginResult(mPlugin);
            }

            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Only the count is reset to 0; the next restore then reports an error unless the
            // count is raised again.
            editor.putInt("storeMessageId", 0);
            editor.commit();
        } else {
            // An empty error tells the page that nothing was stored.
            mCallbackContext.error("");
        }
    }

    /**
     * 用户退出登录，不需要接收推送消息。
     */
    private void endPush(final String message) {
        Log.d(TAG, "end push:" + message);
        final CallbackContext callbackContext = mCallbackContext;
        // An empty alias unbinds this device, so messages published to the old alias stop
        // arriving.
        YunBaManager.setAlias(mContext, "", new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                callbackContext.success(message);
            }

            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                if (throwable instanceof MqttException) {
                    MqttException e = (MqttException) throwable;
                    // The MQTT reason code, turned into text, is the error value the page
                    // receives.
                    String errerCode = e.getReasonCode() + "";
                    callbackContext.error(errerCode);
                }
            }
        });

        //顺便解除微信授权
        Context context = cordova.getActivity();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Mode 2 asks WxLogin to remove the WeChat authorization; its result is only logged, and
        // the page hears only the alias result.
        boolean isWechatLogin = sp.getBoolean("isWechatLogin", false);
        if (isWechatLogin) {
            new WxLogin(context, 2, new WxLogin.OnLoginCallBack() {
                @Override
                public void onLogin(int code, String data) {
                    switch (code) {
                        case WxLogin.WX_REMOVEAUTH_COMPLETE:
                            Log.d(TAG, "remove auth complete");
                            break;
                        case WxLogin.WX_REMOVEAUTH_ERROR:
                            Log.d(TAG, "remove auth error");

                            break;
                    }
                }
            });
        }

    }

    /**
     * 用户登录的时候，设置收到该用户消息。
     */
    private void startPush(final String message) {
        final CallbackContext callbackContext = mCallbackContext;
        // Binds this device to the alias given as the argument, so publish2ToAlias calls aimed at
        // that alias reach it.
        YunBaManager.setAlias(mContext, message, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                callbackContext.success(message);
            }

            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                if (throwable instanceof MqttException) {
                    MqttException e = (MqttException) throwable;
                    String errerCode = e.getReasonCode() + "";
                    Log.e(TAG, e.toString());
                    callbackContext.error(errerCode);
                }
            }
        });
    }

    /**
     * Publishes with QoS 1 to the receiver alias and echoes the message back to the page on
     * success.
     */
    private void pushMessage(String receiver, final String message) throws JSONException {
        final CallbackContext callbackContext = mCallbackContext;
        /** 这里需要设置IOS APN推送内容：badge,alert */
        JSONObject opts = new JSONObject();
        JSONObject apn_json = new JSONObject();
        JSONObject aps = new JSONObject();
        // The badge count is fixed at 1 and the alert text is fixed, whatever the message holds.
        aps.put("badge", 1);
        aps.put("alert", "您收到一条益米消息");
        apn_json.put("aps", aps);
        opts.put("apn_json", apn_json);
        opts.put("qos", 1);
        Log.d(TAG, opts.toString());
        YunBaManager.publish2ToAlias(mContext, receiver, message, opts, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken iMqttToken) {

                callbackContext.success(message);
            }

            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                // The error value is the reason code of the MQTT failure, as text.
                MqttException e = (MqttException) throwable;
                String errerCode = e.getReasonCode() + "";
                callbackContext.error(errerCode);
            }
        });
    }

}
