/*
 * Stand-in for Baidu push's PushManager (a push service; no registry serves it). startWork binds this device:
 * it makes its ids once (app id from the API key, user id, channel id) and answers onBind of the app's
 * FrontiaPushMessageReceiver; stopWork answers onUnbind, setTags/delTags answer onSetTags/onDelTags. Answers
 * and messages reach the receiver as broadcasts to the app's package (actions RECEIVE, MESSAGE,
 * notification.CLICK), which FrontiaPushMessageReceiver.onReceive dispatches. The push side (the campus
 * server's replacement, tests) delivers with the static deliver / notify methods below and reads the bound
 * ids with the getters.
 */
package com.baidu.android.pushservice;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PushManager {

    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

    /** Extras of the broadcasts. */
    public static final String EXTRA_METHOD = "method";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_REQUEST_ID = "request_id";
    public static final String EXTRA_SUCCESS_TAGS = "success_tags";
    public static final String EXTRA_FAIL_TAGS = "fail_tags";
    public static final String EXTRA_MESSAGE = "message_string";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_TITLE = "notification_title";
    public static final String EXTRA_DESCRIPTION = "notification_description";

    /** Values of EXTRA_METHOD in RECEIVE broadcasts. */
    public static final String METHOD_BIND = "method_bind";
    public static final String METHOD_UNBIND = "method_unbind";
    public static final String METHOD_SET_TAGS = "method_set_tags";
    public static final String METHOD_DEL_TAGS = "method_del_tags";
    public static final String METHOD_LIST_TAGS = "method_list_tags";

    /** Error codes: 0 success; the others are the stand-in's own (ERROR_NO_TAGS: a null or empty tag list). */
    public static final int ERROR_NONE = 0;
    public static final int ERROR_NO_API_KEY = 1;
    public static final int ERROR_NOT_BOUND = 2;
    public static final int ERROR_NO_TAGS = 3;

    private static final String TAG = "BaiduPush";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static Context boundContext;
    private static String appId;
    private static String userId;
    private static String channelId;
    private static final Set<String> tags = new LinkedHashSet<String>();
    private static CustomPushNotificationBuilder notificationBuilder;
    private static int notificationCount;

    private PushManager() {
    }

    /** loginType 0: apiKey is the app's API key. */
    public static void startWork(Context context, int loginType, String apiKey) {
        Intent answer = receive(METHOD_BIND);
        synchronized (PushManager.class) {
            if (apiKey == null || apiKey.length() == 0) {
                answer.putExtra(EXTRA_ERROR_CODE, ERROR_NO_API_KEY);
            } else {
                if (userId == null) {
                    userId = digits(18);
                    channelId = digits(19);
                }
                appId = String.valueOf(apiKey.hashCode() & 0x7fffffff);
                boundContext = context.getApplicationContext();
                answer.putExtra(EXTRA_ERROR_CODE, ERROR_NONE);
                answer.putExtra(EXTRA_APP_ID, appId);
                answer.putExtra(EXTRA_USER_ID, userId);
                answer.putExtra(EXTRA_CHANNEL_ID, channelId);
            }
        }
        Log.i(TAG, "startWork: bind " + (boundContext != null ? "userId=" + userId + " channelId=" + channelId : "failed"));
        send(context, answer);
    }

    public static void stopWork(Context context) {
        Intent answer = receive(METHOD_UNBIND);
        synchronized (PushManager.class) {
            answer.putExtra(EXTRA_ERROR_CODE, boundContext != null ? ERROR_NONE : ERROR_NOT_BOUND);
            boundContext = null;
        }
        Log.i(TAG, "stopWork: unbound");
        send(context, answer);
    }

    public static void setTags(Context context, List<String> tagList) {
        ArrayList<String> success = new ArrayList<String>();
        ArrayList<String> fail = new ArrayList<String>();
        int error;
        synchronized (PushManager.class) {
            error = boundContext == null ? ERROR_NOT_BOUND : tagList == null || tagList.isEmpty() ? ERROR_NO_TAGS : ERROR_NONE;
            for (String tag : tagList != null ? tagList : new ArrayList<String>()) {
                if (error == ERROR_NONE && tag != null && tag.length() > 0) {
                    tags.add(tag);
                    success.add(tag);
                } else {
                    fail.add(tag);
                }
            }
        }
        send(context, receive(METHOD_SET_TAGS).putExtra(EXTRA_ERROR_CODE, error)
                .putStringArrayListExtra(EXTRA_SUCCESS_TAGS, success).putStringArrayListExtra(EXTRA_FAIL_TAGS, fail));
    }

    public static void delTags(Context context, List<String> tagList) {
        ArrayList<String> success = new ArrayList<String>();
        ArrayList<String> fail = new ArrayList<String>();
        int error;
        synchronized (PushManager.class) {
            error = boundContext == null ? ERROR_NOT_BOUND : tagList == null || tagList.isEmpty() ? ERROR_NO_TAGS : ERROR_NONE;
            for (String tag : tagList != null ? tagList : new ArrayList<String>()) {
                if (error == ERROR_NONE && tags.remove(tag)) {
                    success.add(tag);
                } else {
                    fail.add(tag);
                }
            }
        }
        send(context, receive(METHOD_DEL_TAGS).putExtra(EXTRA_ERROR_CODE, error)
                .putStringArrayListExtra(EXTRA_SUCCESS_TAGS, success).putStringArrayListExtra(EXTRA_FAIL_TAGS, fail));
    }

    /** The look of the notifications shown by notifyChannel; the stand-in keeps one builder whatever the id. */
    public static synchronized void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
        notificationBuilder = builder;
    }

    // ---- the push side: delivery hooks and the bound state ----

    /** Delivers a pass-through message to the receiver of this context's app; false when push is not bound. */
    public static boolean deliver(Context context, String message) {
        return deliver(context, message, null);
    }

    public static boolean deliver(Context context, String message, String customContent) {
        if (!isBound()) {
            Log.w(TAG, "message dropped, push not bound: " + message);
            return false;
        }
        send(context, new Intent(ACTION_MESSAGE).putExtra(EXTRA_MESSAGE, message)
                .putExtra(EXTRA_CUSTOM_CONTENT, customContent));
        return true;
    }

    /** Delivers a pass-through message to the device bound on this channel; false when no device is. */
    public static boolean deliverToChannel(String channel, String message, String customContent) {
        Context context = contextFor(channel);
        if (context == null) {
            Log.w(TAG, "message dropped, no device on channel " + channel + ": " + message);
            return false;
        }
        return deliver(context, message, customContent);
    }

    /**
     * Shows a notification on the device bound on this channel; tapping it calls the receiver's
     * onNotificationClicked(title, description, customContent). False when no device is bound there.
     */
    public static boolean notifyChannel(String channel, String title, String description, String customContent) {
        Context context = contextFor(channel);
        if (context == null) {
            Log.w(TAG, "notification dropped, no device on channel " + channel + ": " + title);
            return false;
        }
        int id;
        CustomPushNotificationBuilder builder;
        synchronized (PushManager.class) {
            id = ++notificationCount;
            builder = notificationBuilder;
        }
        Intent click = new Intent(ACTION_NOTIFICATION_CLICK).setPackage(context.getPackageName())
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_DESCRIPTION, description)
                .putExtra(EXTRA_CUSTOM_CONTENT, customContent);
        PendingIntent pending = PendingIntent.getBroadcast(context, id, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(TAG, id, CustomPushNotificationBuilder.build(builder, context, title, description, pending));
        return true;
    }

    public static synchronized boolean isBound() {
        return boundContext != null;
    }

    /** The ids of the last bind (they stay the same for this device), or null before any bind. */
    public static synchronized String getAppId() {
        return appId;
    }

    public static synchronized String getUserId() {
        return userId;
    }

    public static synchronized String getChannelId() {
        return channelId;
    }

    public static synchronized List<String> getTags() {
        return new ArrayList<String>(tags);
    }

    /** Test hook: forgets the binding, the ids, the tags and the notification look. */
    public static synchronized void reset() {
        boundContext = null;
        appId = null;
        userId = null;
        channelId = null;
        tags.clear();
        notificationBuilder = null;
    }

    private static synchronized Context contextFor(String channel) {
        return boundContext != null && channelId.equals(channel) ? boundContext : null;
    }

    private static Intent receive(String method) {
        return new Intent(ACTION_RECEIVE).putExtra(EXTRA_METHOD, method).putExtra(EXTRA_REQUEST_ID, digits(9));
    }

    private static void send(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        sb.append((char) ('1' + RANDOM.nextInt(9)));
        while (sb.length() < n) {
            sb.append((char) ('0' + RANDOM.nextInt(10)));
        }
        return sb.toString();
    }
}
