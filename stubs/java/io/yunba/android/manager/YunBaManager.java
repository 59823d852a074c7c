/*
 * Stand-in for Yunba's YunBaManager (a push service over MQTT; no registry serves it). setAlias names this
 * device ("" clears the name); publish2ToAlias to the alias this device holds delivers the message back to it
 * as a broadcast to the app's package (MESSAGE_RECEIVED_ACTION, category the package name, the message in
 * MQTT_MSG); to any other alias the publish succeeds and nobody here receives it. Results go to paho's
 * IMqttActionListener from the main thread's queue: onSuccess, or onFailure with an MqttException when the
 * alias or the message is missing.
 */
package io.yunba.android.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttToken;
import org.json.JSONObject;

public class YunBaManager {

    public static final String MESSAGE_RECEIVED_ACTION = "io.yunba.android.MESSAGE_RECEIVED_ACTION";
    public static final String MQTT_MSG = "message";

    private static final String TAG = "YunBaManager";

    private static String alias = "";

    private YunBaManager() {
    }

    public static void setAlias(Context context, String newAlias, IMqttActionListener listener) {
        if (newAlias == null) {
            answer(listener, new MqttException(MqttException.REASON_CODE_INVALID_MESSAGE));
            return;
        }
        synchronized (YunBaManager.class) {
            alias = newAlias;
        }
        Log.i(TAG, "alias set to \"" + newAlias + "\"");
        answer(listener, null);
    }

    /** opts: delivery options (qos, apn_json for iOS devices); the stand-in delivers at most once, here. */
    public static void publish2ToAlias(Context context, String toAlias, String message, JSONObject opts,
            IMqttActionListener listener) {
        if (toAlias == null || toAlias.length() == 0 || message == null) {
            answer(listener, new MqttException(MqttException.REASON_CODE_INVALID_MESSAGE));
            return;
        }
        Log.i(TAG, "publish to alias \"" + toAlias + "\": " + message);
        if (toAlias.equals(getAlias())) {
            Intent intent = new Intent(MESSAGE_RECEIVED_ACTION);
            intent.addCategory(context.getPackageName());
            intent.setPackage(context.getPackageName());
            intent.putExtra(MQTT_MSG, message);
            context.sendBroadcast(intent);
        }
        answer(listener, null);
    }

    /** The alias this device holds ("" when none). */
    public static synchronized String getAlias() {
        return alias;
    }

    private static void answer(final IMqttActionListener listener, final MqttException failure) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MqttToken token = new MqttToken(TAG);
                if (failure == null) {
                    listener.onSuccess(token);
                } else {
                    listener.onFailure(token, failure);
                }
            }
        });
    }
}
