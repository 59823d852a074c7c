/*
 * Stand-in for Baidu push's CustomPushNotificationBuilder (a push service; no registry serves it): the look of
 * the notifications the push service shows (custom layout with icon, title and text views, flags, defaults,
 * status bar icon). PushManager.notifyChannel builds its notifications with it.
 */
package com.baidu.android.pushservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

public class CustomPushNotificationBuilder {

    private static final String CHANNEL_ID = "baidu_push";

    private final int layoutId;
    private final int iconViewId;
    private final int titleViewId;
    private final int textViewId;
    private int flags;
    private int defaults;
    private int statusbarIcon;
    private int layoutDrawable;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId, int titleViewId, int textViewId) {
        this.layoutId = layoutId;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.textViewId = textViewId;
    }

    public void setNotificationFlags(int flags) {
        this.flags = flags;
    }

    public void setNotificationDefaults(int defaults) {
        this.defaults = defaults;
    }

    public void setStatusbarIcon(int statusbarIcon) {
        this.statusbarIcon = statusbarIcon;
    }

    public void setLayoutDrawable(int layoutDrawable) {
        this.layoutDrawable = layoutDrawable;
    }

    /** A notification with this builder's look; a builder of null gives the plain look. */
    static Notification build(CustomPushNotificationBuilder b, Context context, String title, String description,
            PendingIntent contentIntent) {
        Notification.Builder nb;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            nb = new Notification.Builder(context, CHANNEL_ID);
        } else {
            nb = new Notification.Builder(context);
        }
        int icon = b != null && b.statusbarIcon != 0 ? b.statusbarIcon : context.getApplicationInfo().icon;
        nb.setSmallIcon(icon).setContentTitle(title).setContentText(description).setTicker(description)
                .setContentIntent(contentIntent).setWhen(System.currentTimeMillis());
        if (b != null) {
            nb.setDefaults(b.defaults);
            if (b.layoutId != 0) {
                RemoteViews views = new RemoteViews(context.getPackageName(), b.layoutId);
                if (b.titleViewId != 0) {
                    views.setTextViewText(b.titleViewId, title);
                }
                if (b.textViewId != 0) {
                    views.setTextViewText(b.textViewId, description);
                }
                if (b.iconViewId != 0 && b.layoutDrawable != 0) {
                    views.setImageViewResource(b.iconViewId, b.layoutDrawable);
                }
                nb.setContent(views);
            }
        }
        Notification n = nb.build();
        if (b != null) {
            n.flags |= b.flags;
        }
        return n;
    }
}
