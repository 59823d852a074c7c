/*
 * Hosts the Cordova web app. On start it clears notifications that PushReceiver flagged as unseen
 * and logs the messages PushReceiver stored in shared preferences. After loading the launch URL it
 * configures Umeng update and analytics and exposes a jsobj bridge to page JavaScript. It also
 * registers a connectivity receiver that shows a dialog when neither mobile nor Wi-Fi is
 * connected. The bridge decrypts a payment payload, parses it with Gson and starts AlipayActivity;
 * the receiver registered in onCreate is unregistered in onDestroy.
 */
package cn.obnezo.campus;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import cn.obnezo.campus.model.ActivityPay;
import cn.obnezo.campus.pay.alipay.AlipayActivity;
import cn.obnezo.common.utils.net.EmeHttp;

import com.google.gson.Gson;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.UnsupportedEncodingException;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {
	/**
	 * Holds the activity itself so the inner bridge and receiver classes can pass it wherever a
	 * Context is needed.
	 */
	private Context mContext = this;
	// 网络状态广播
	private NetworkConnectionReceiver mReceiver;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 检查监听到的推送消息是否被查看了
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		// PushReceiver sets this flag to true after posting a notification; the false default
		// means nothing is pending on a first run.
		boolean hasPushMessage = preferences.getBoolean(PushReceiver.HAS_PUSH_MESSAGE, false);
		if (hasPushMessage) {
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// Cancels every notification of this app, since opening the activity counts as having
			// seen them.
			notificationManager.cancelAll();
			SharedPreferences.Editor editor = preferences.edit();
			// Resetting the id to 0 makes PushReceiver number its next notifications from 0 again;
			// commit writes synchronously before the page loads.
			editor.putInt(PushReceiver.NOTIFICATION_ID, 0);
			editor.putBoolean(PushReceiver.HAS_PUSH_MESSAGE, false);
			editor.commit();
		}
		
		// test store messages
		int messageCount = preferences.getInt(PushReceiver.STORE_MESSAGE_ID, 0);
		// STORE_MESSAGE_ID is both the count key and the prefix of each message key, e.g. a count
		// of 2 means storeMessageId0 and storeMessageId1 hold raw messages.
		Log.d(TAG, "message count: " + messageCount);
		for (int i = 0; i < messageCount; i++) {
			Log.d(TAG, preferences.getString(PushReceiver.STORE_MESSAGE_ID + i, ""));
		}
		
		// CordovaActivity.loadUrl creates appView when it is not yet set up, so the JavaScript
		// interface below is added after this call.
		super.loadUrl(this.launchUrl);

		// 关闭集成配置检查
		UmengUpdateAgent.setUpdateCheckConfig(false);
		// 静默更新,不弹出窗口
		UmengUpdateAgent.silentUpdate(mContext);
		// 启用友盟加密功能
		AnalyticsConfig.enableEncrypt(true);
		// 更新友盟在线参数
		MobclickAgent.updateOnlineConfig(mContext);
		// Page scripts reach HtmlcallJava2 through the global name jsobj; only methods marked
		// @JavascriptInterface are exposed.
		appView.addJavascriptInterface(new jsobj(), "jsobj");
		
		// 注册监听网络状态的广播
		IntentFilter netFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		// Kept in a field so onDestroy can unregister this same instance.
		mReceiver = new NetworkConnectionReceiver();
		registerReceiver(mReceiver, netFilter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause so Umeng can measure time spent in the activity.
		MobclickAgent.onResume(mContext);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}
	
	// 在页面销毁的时候取消广播的监听
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Guards against a destroy in which onCreate never reached registration.
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
	}

	/**
	 * Uses the device-default light theme on API 11 and later, where that constructor exists;
	 * older versions fall back to the plain builder.
	 */
	@SuppressLint("NewApi")
	private AlertDialog.Builder createDialog(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			return new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		} else {
			return new AlertDialog.Builder(context);
		}
	}

	/**
	 * Shows the dialog, then on API 17 and later sets the message text direction from the locale;
	 * show must come first, because the message view can only be found once the dialog is built.
	 */
	@SuppressLint("NewApi")
	private void changeTextDirection(AlertDialog.Builder dlg) {
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		dlg.create();
		AlertDialog dialog = dlg.show();
		if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
			messageText.setTextDirection(View.TEXT_DIRECTION_LOCALE);
		}
	}
	
	// 网络状态变化的广播
	class NetworkConnectionReceiver extends BroadcastReceiver {

		/**
		 * Runs on every connectivity broadcast, including the sticky one delivered right after
		 * registration, and shows a dialog only when both mobile and Wi-Fi are absent or
		 * disconnected.
		 */
		@Override
		public void onReceive(final Context context, Intent intent) {
			ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// 设备可能没有移动网络或wifi,此时对应的NetworkInfo为null
			if ((mobNetInfo == null || !mobNetInfo.isConnected()) && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
				// 设置网络
				AlertDialog.Builder builder = createDialog(context);
				builder.setTitle(R.string.app_name);
				builder.setMessage(R.string.com_no_network);
				builder.setPositiveButton(R.string.com_ok, null);
				// Not cancelable, so only the OK button, which has no listener and just dismisses,
				// closes it.
				builder.setCancelable(false);
				changeTextDirection(builder);
			}
		}
	}

	/**
	 * Object exposed to the page's JavaScript under the name jsobj.
	 */
	public class jsobj{
		@JavascriptInterface
		public String HtmlcallJava2(String str) {
			String payJson = null;
			try {
				payJson = EmeHttp.decryption(str);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			Gson gson = AppApplication.getInstance().getGson();
			ActivityPay aPay = gson.fromJson(payJson, ActivityPay.class);
			
			Intent intent=new Intent();
			intent.putExtra("user_id",aPay.getUid());//用户id
			intent.putExtra("subject",aPay.getPaytype());//活动类型（课外、培训、会议等）

			intent.putExtra("body","益米活动付费");

			intent.putExtra("order_id",aPay.getAid());//活动id
			intent.putExtra("order_id_random",aPay.getOid());//派单id
			
			intent.putExtra("price",aPay.getMoney());

			intent.setClass(mContext, AlipayActivity.class);
       
			startActivityForResult(intent,0);
			return "Html call Java : " + str;
		}
	}
}
