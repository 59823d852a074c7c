/*
 * Handles YunBa message broadcasts when the in-app plugin is not listening. If the
 * allowPushReceiver preference is true, it posts a notification that opens MainActivity and
 * appends the raw message to shared preferences. EMCommon sets that preference to false while its
 * own receiver is registered and back to true on destroy, so this receiver stays silent while the
 * plugin is active. MainActivity reads and resets the flag and the notification id written here.
 */
package cn.obnezo.campus;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import cn.obnezo.campus.plugin.EMCommon;

import io.yunba.android.manager.YunBaManager;

public class PushReceiver extends BroadcastReceiver {
	private static final String TAG = PushReceiver.class.getSimpleName();
	
	public static final String HAS_PUSH_MESSAGE = "hasPushMessage";
	/**
	 * Key of the stored message count, and also the prefix of each message key (storeMessageId0,
	 * storeMessageId1, and so on).
	 */
	public static final String STORE_MESSAGE_ID = "storeMessageId";
	/**
	 * Key of the next notification id; MainActivity resets it to 0.
	 */
	public static final String NOTIFICATION_ID = "notificationId";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "receive from PushReceiver");
		// Broadcasts with any other action are ignored.
		if (YunBaManager.MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {  
			String msg = intent.getStringExtra(YunBaManager.MQTT_MSG);
			Log.d(TAG, "message1 is: " + msg);
			Log.d(TAG, intent.getAction());

			// 获得共享优先参数
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
			// receiver push message
			boolean allowPushReceiver = preferences.getBoolean(EMCommon.ALLOW_PUSH_RECIVER, false);
			// Defaults to false, so nothing is shown until EMCommon.onDestroy has set it to true
			// at least once.
			if (allowPushReceiver) {
				int notificationId = preferences.getInt(NOTIFICATION_ID, 0);
				int messageCount = preferences.getInt(STORE_MESSAGE_ID, 0);
				Intent notificationIntent = new Intent();
				notificationIntent.setClass(context, MainActivity.class);
				// FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0;
				// FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				// Creating a channel whose id already exists changes nothing, so repeating this on
				// every message only registers it once.
				notificationManager.createNotificationChannel(new NotificationChannel(TAG, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
				Notification notification = new Notification.Builder(context, TAG).setSmallIcon(R.drawable.logo_small).setTicker(context.getString(R.string.app_name)).setWhen(System.currentTimeMillis())
						.setContentTitle(context.getString(R.string.app_name)).setContentText(context.getString(R.string.msg_alert)).setContentIntent(contentIntent).build();
				// Post-increment: the notification uses the current id, e.g. 3, and 4 is saved
				// below, so each message gets its own notification instead of replacing the last
				// one.
				notificationManager.notify(notificationId++, notification);
				
				// store message
				SharedPreferences.Editor editor = preferences.edit();
				// The message is stored under the current count, e.g. a count of 2 writes
				// storeMessageId2 and saves 3 as the new count.
				editor.putString(STORE_MESSAGE_ID + messageCount, msg);
				editor.putInt(STORE_MESSAGE_ID, ++messageCount);
				editor.putInt(NOTIFICATION_ID, notificationId);
				editor.putBoolean(HAS_PUSH_MESSAGE, true);
				editor.commit();
			}
		}
	}
}
