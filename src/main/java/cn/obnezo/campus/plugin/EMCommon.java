/*
 * Cordova plugin that lets the running web app receive YunBa push messages directly, read the
 * device ID and trigger a forced Umeng update check. registChannel turns PushReceiver off through
 * the shared allowPushReceiver preference, registers a single in-app receiver and keeps the
 * Cordova callback open. Each message is then saved into the page's localStorage, sent to that
 * callback and routed by the current page URL to a chat append, a page reload or a confirm prompt.
 * onDestroy unregisters the receiver and turns PushReceiver back on.
 */
package cn.obnezo.campus.plugin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import cn.obnezo.campus.R;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import io.yunba.android.manager.YunBaManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EMCommon extends CordovaPlugin {
	private static final String TAG = EMCommon.class.getSimpleName();
	/**
	 * The host activity, set in initialize; used for Umeng calls, toasts and the content resolver.
	 */
	private Activity mContext;
	/**
	 * Preference key also read by PushReceiver: true lets it post notifications, false leaves
	 * messages to this plugin.
	 */
	public static final String ALLOW_PUSH_RECIVER = "allowPushReceiver";
	
	// cordova callback context of registChannel, kept open for the push messages
	private CallbackContext callbackContext = null;
	
	/**
	 * The activity's default shared preferences, the same store that PushReceiver and MainActivity
	 * use.
	 */
	private SharedPreferences preference;
	/**
	 * Created once by initPushReceiver; a later registChannel reuses it and only replaces the
	 * callback field it reports to.
	 */
	private BroadcastReceiver receiver = null;
	
	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		super.initialize(cordova, webView);
		this.mContext = cordova.getActivity();
		// The receiver uses this webView to inject JavaScript into the current page.
		this.webView = webView;
		preference = PreferenceManager.getDefaultSharedPreferences(cordova.getActivity());
	}

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		boolean result = true;
		Log.d(TAG, "execute " + action);
		if (action.equals("registChannel")) {
			this.callbackContext = callbackContext;
			// args[0] is the user id; getString throws JSONException when it is missing.
			String uid = args.getString(0);
			initPushReceiver(uid);
		} else if (action.equals("getDeviceToken")) {
			String deviceToken = args.getString(0);
			getDeviceToken(deviceToken, callbackContext);
		} else if (action.equals("forceUpdate")) {
			// The listener must be in place before forceUpdate so the result reaches it instead of
			// Umeng's default popup.
			prepareUmengUpdate();
			UmengUpdateAgent.forceUpdate(mContext);
		}
		else {
			callbackContext.error("getDeviceToken");
			result = false;
		}
		return result;
	}

	/**
	 * Turns off Umeng's own popup and installs a listener that maps status codes to native UI: 0
	 * opens the update dialog, 1 to 3 show toasts, and any other value does nothing.
	 */
	private void prepareUmengUpdate() {
		// 关闭友盟自动更新提醒模式
		UmengUpdateAgent.setUpdateAutoPopup(false);

		// 设置监听
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {

				switch (updateStatus) {
				// 需要更新
				case 0:
					UmengUpdateAgent.showUpdateDialog(mContext.getApplicationContext(), updateResponse);
					break;
				// 已是最新版本
				case 1:
					Toast.makeText(mContext.getApplicationContext(), R.string.com_newest_version, Toast.LENGTH_SHORT).show();
					break;
				// 不在wifi环境
				case 2:
					Toast.makeText(mContext.getApplicationContext(), R.string.com_not_at_wifi, Toast.LENGTH_SHORT).show();
					break;
				// 超时
				case 3:
					Toast.makeText(mContext.getApplicationContext(), R.string.com_time_out, Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
		});
	}

	// 初始化广播接收
	private void initPushReceiver(String uid) {
		Log.d(TAG, "init");
		if (uid != null) {
			Log.d(TAG, uid);
		}
		
		// 禁止推送接收器
		SharedPreferences.Editor editor = preference.edit();
		// Written before the receiver is registered so PushReceiver stops notifying while this
		// plugin handles messages; onDestroy sets it back to true.
		editor.putBoolean(ALLOW_PUSH_RECIVER, false);
		editor.commit();
		
		// 设置广播过滤条件
		IntentFilter intentFilter = new IntentFilter();
		// Matches the YunBa message action only when the broadcast also carries this app's package
		// as a category.
		intentFilter.addAction("io.yunba.android.MESSAGE_RECEIVED_ACTION");
		intentFilter.addCategory("cn.obnezo.campus");
		// Prevents a second registration when registChannel is called again, which would otherwise
		// handle each message twice.
		if (receiver == null) {
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if (YunBaManager.MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
						String msg = intent.getStringExtra(YunBaManager.MQTT_MSG);
						Log.d(TAG, msg);
						// saveMsgs files the message in localStorage 'msgcenter', keyed by
						// receiver. A known talker gets the message appended and its headpic
						// refreshed; an unknown talker under a known receiver gets a new contact
						// entry; an unknown receiver gets a new one-contact list; a missing store
						// is created. An ext_url field, when present, is copied as exurl.
						String wholeJS="function saveMsgs(msg){var msgobj=JSON.parse(msg);if(!msgobj){return}var yimiid = msgobj['receiver'];var msgcenter=localStorage.getItem('msgcenter');msgcenterobj=JSON.parse(msgcenter);if(msgcenterobj){var ishave=false;for(var key in msgcenterobj){if(key==yimiid){var shouldaddnewcontract=true;for(var i=0;i<msgcenterobj[key].length;i++){if(msgcenterobj[key][i]['id']==msgobj.talker){var add={talker:msgobj.talker,content:msgobj.msg,time:msgobj.time,type:msgobj.type};if(msgobj.ext_url!=null&&msgobj.ext_url!=undefined){add={talker:msgobj.talker,content:msgobj.msg,time:msgobj.time,exurl:msgobj.ext_url,type:msgobj.type}}msgcenterobj[key][i]['headpic']=msgobj.talker_pic;msgcenterobj[key][i]['msgs'].push(add);shouldaddnewcontract=false;localStorage.setItem('msgcenter',JSON.stringify(msgcenterobj));break}}if(shouldaddnewcontract){var content={type:msgobj.type,id:msgobj.talker,headpic:msgobj.talker_pic,name:msgobj.talker_name,msgs:[{talker:msgobj.talker,content:msgobj.msg,time:msgobj.time,type:msgobj.type}]};if(msgobj.ext_url!=null&&msgobj.ext_url!=undefined){content={type:msgobj.type,id:msgobj.talker,headpic:msgobj.talker_pic,name:msgobj.talker_name,msgs:[{talker:msgobj.talker,content:msgobj.msg,time:msgobj.time,exurl:msgobj.ext_url,type:msgobj.type}]}}msgcenterobj[key].push(content);localStorage.setItem('msgcenter',JSON.stringify(msgcenterobj))}ishave=true;break}}if(!ishave){var content=[{type:msgobj.type,id:msgobj.talker,headpic:msgobj.talker_pic,name:msgobj.talker_name,msgs:[{talker:msgobj.talker,content:msgobj.msg,time:msgobj.time,type:msgobj.type}]}];if(msgobj.ext_url!=null&&msgobj.ext_url!=undefined){content=[{type:msgobj.type,id:msgobj.talker,headpic:msgobj.talker_pic,name:msgobj.talker_name,msgs:[{talker:msgobj.talker,content:msgobj.msg,time:msgobj.time,exurl:msgobj.ext_url,type:msgobj.type}]}]}msgcenterobj[yimiid]=content;localStorage.setItem('msgcenter',JSON.stringify(msgcenterobj))}}else{msgcenterobj={};var content=[{type:msgobj.type,id:msgobj.talker,headpic:msgobj.talker_pic,name:msgobj.talker_name,msgs:[{talker:msgobj.talker,content:msgobj.msg,time:msgobj.time,type:msgobj.type}]}];if(msgobj.ext_url!=null&&msgobj.ext_url!=undefined){content=[{type:msgobj.type,id:msgobj.talker,headpic:msgobj.talker_pic,name:msgobj.talker_name,msgs:[{talker:msgobj.talker,content:msgobj.msg,time:msgobj.time,exurl:msgobj.ext_url,type:msgobj.type}]}]}msgcenterobj[yimiid]=content;localStorage.setItem('msgcenter',JSON.stringify(msgcenterobj))}};";
						// 消息内容作为JS字符串字面量转义后传入
						EMCommon.this.webView.loadUrl("javascript:" + wholeJS + ";saveMsgs(" + JSONObject.quote(msg) + ")");
						// Keeping the callback lets every later message reach the same
						// registChannel success handler; without setKeepCallback Cordova would
						// close it after the first result.
						PluginResult dataResult = new PluginResult(PluginResult.Status.OK, msg);
						dataResult.setKeepCallback(true);
						callbackContext.sendPluginResult(dataResult);
						
						// For a logged-in session it marks a new message and, guarded by isAlert
						// so only one prompt is open, asks whether to open the message center
						// page; the second button (id 2) navigates there.
						String alertJS = "var isLogin = sessionStorage.getItem(\"isLogin\");\n" +
							"if (isLogin == 1) {" +
							"   sessionStorage.setItem('isNewMsgCom',1);" +
							"   var isAlert = sessionStorage.getItem(\"isAlert\");" +
							"   if (isAlert != 1) {" +
							"       sessionStorage.setItem('isAlert',1);" +
							"       navigator.notification.confirm('收到新的消息,是否查看',onConfirm,'益米提示','取消,确定');" +
							"   }" +
							"}" +
							"function onConfirm(id) {\n" +
							"    sessionStorage.setItem('isAlert',0);" +
							"    if (id == 2) {\n" +
							"        window.location.href = 'file:///android_asset/www/h5/html/person/msgcenter.html';\n" +
							"    }\n" +
							"}";
						
						// Same prompt for the system message page, except that confirming calls
						// the page's addComingMsg instead of navigating.
						String alertSystemJS = "var isLogin = sessionStorage.getItem(\"isLogin\");\n" +
								"if (isLogin == 1) {" +
								"   sessionStorage.setItem('isNewMsgCom',1);" +
								"   var isAlert = sessionStorage.getItem(\"isAlert\");" +
								"   if (isAlert != 1) {" +
								"       sessionStorage.setItem('isAlert',1);" +
								"       navigator.notification.confirm('收到新的消息,是否查看',onConfirm,'益米提示','取消,确定');" +
								"   }" +
								"}" +
								"function onConfirm(id) {\n" +
								"    sessionStorage.setItem('isAlert',0);" +
								"    if (id == 2) {\n" +
								"       addComingMsg();" +
								"    }\n" +
								"}";
						
						// Read before routing; null when no page is loaded, which skips all
						// page-specific handling.
						String currentUrl = EMCommon.this.webView.getUrl();
						Log.d(TAG, "url: " + currentUrl);
						
						// 处理简历
						JSONObject messageObject;
						// A non-JSON message, or one missing a read field, lands in the catch and
						// is only logged; the URL routing below still runs.
						try {
							messageObject = new JSONObject(msg);
							String type = messageObject.getString("type");
							// Delivery messages pass their audit status and text to the page
							// through sessionStorage, quoted so the text cannot break the script;
							// status "3" also sets user_status to 1.
							if (type.equals("deliver")) {
								String status = messageObject.getString("audit_status");
								String statusMessage = messageObject.getString("msg");
								String js = "sessionStorage.setItem('deliver_status'," + JSONObject.quote(status) + ");";
								js += "sessionStorage.setItem('check_msg'," + JSONObject.quote(statusMessage) + ");";
								
								// 设置用户信息
								if (status.equals("3")) {
									js += "sessionStorage.setItem('user_status',1);";
								}
								EMCommon.this.webView.loadUrl("javascript:" + js);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						if (currentUrl == null) {
							Log.d(TAG, "url is null");
						} else if (currentUrl.indexOf("chat.html") != -1) {
							// Takes the chat partner id between "id=" and "&name", e.g.
							// chat.html?id=42&name=x gives "42"; the URL must contain both markers
							// in that order for substring to succeed.
							int head = currentUrl.indexOf("id=");
							int back = currentUrl.indexOf("&name");
							String currentId = currentUrl.substring(head + 3, back);
							try {
								messageObject = new JSONObject(msg);
								String msgId = messageObject.getString("talker");
								// A message from someone else triggers the prompt; one from the
								// open chat's partner is appended directly through the page's
								// addmsg.
								if (!currentId.equals(msgId)) {
									EMCommon.this.webView.loadUrl("javascript:" + alertJS);
								} else {
									EMCommon.this.webView.loadUrl("javascript:addmsg(" + JSONObject.quote(msg) + ")");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}						
						} else if (currentUrl.indexOf("msgcenter.html") != -1) {
							// The message center reloads to show what saveMsgs has just stored.
							EMCommon.this.webView.loadUrl("javascript:location.reload()");
						} else if (currentUrl.indexOf("systemMsg.html") != -1) {
							EMCommon.this.webView.loadUrl("javascript:" + alertSystemJS);
						} else {
							EMCommon.this.webView.loadUrl("javascript:" + alertJS);
							
							// On these two pages the message badge is also toggled from
							// isNewMsgCom, which runs after alertJS has set it to 1 for logged-in
							// sessions.
							if (currentUrl.indexOf("profile.html") != -1 || currentUrl.indexOf("integral.html") != -1) {
								String messageToggle = "if(sessionStorage.getItem('isNewMsgCom')==1) {"
										+ "   $('.message_remind').css('display','block');"
									+ "} else {"
									+ "   $('.message_remind').css('display','none');"
								+ "}";
								EMCommon.this.webView.loadUrl("javascript:" + messageToggle);
							}
							
							
							Log.d(TAG, "show alert");
						}
					}
				}
			};
			// Registered on the activity, so it keeps receiving until onDestroy unregisters it.
			cordova.getActivity().registerReceiver(receiver, intentFilter);
		}
	}

	// 获取deviceToken
	private void getDeviceToken(String arg, CallbackContext callbackContext) {
		// The device token reported is the ANDROID_ID, sent with keepCallback so the callback
		// stays open for the result below.
		String deviceToken = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		Log.d(TAG, deviceToken);
		PluginResult dataResult = new PluginResult(PluginResult.Status.OK, deviceToken);
		dataResult.setKeepCallback(true);
		callbackContext.sendPluginResult(dataResult);
		
		// The callback then ends with success(arg) for a non-empty arg, or with error(arg) when
		// arg is null or empty.
		if (arg != null && arg.length() > 0) {
			callbackContext.success(arg);
		} else {
			callbackContext.error(arg);
		}
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		Log.d(TAG, "destroy");
		// Only a receiver created by registChannel is unregistered.
		if (receiver != null) {
			cordova.getActivity().unregisterReceiver(receiver);
		}
		// 允许推送接收器
		SharedPreferences.Editor editor = preference.edit();
		// Hands notifications back to PushReceiver once the plugin, and with it the in-app
		// receiver, is gone.
		editor.putBoolean(ALLOW_PUSH_RECIVER, true);
		editor.commit();
		if (preference != null) {
			preference = null;
		}
	}
}
