/*
 * Drives the hybrid main screen and its Cordova plugins under Robolectric, then checks what the
 * app leaves behind: posted notifications, default shared preferences, started intents, dialogs,
 * toasts and the answers each CallbackContext records. Every test gets its environment from the
 * AppRule field. openScreen launches MainActivity and stores it in the screen field, and web, call
 * and the plugin lookups all read that field, so openScreen must run before them. The push tests
 * work only if EMCommon.ALLOW_PUSH_RECIVER is set before a message arrives. The WeChat test
 * changes a system property and clears it in a finally block so that later tests see the default
 * again.
 */
package cn.obnezo.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.obnezo.campus.pay.alipay.AlipayActivity;
import cn.obnezo.campus.plugin.EMCommon;
import cn.obnezo.campus.plugin.EMWeChatLogin;
import cn.obnezo.campus.server.EmeHttpWork;
import cn.sharesdk.framework.ShareSDK;

import io.yunba.android.manager.YunBaManager;

import java.util.HashMap;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubserver.Codec;
import stubserver.PayEndpoints;

/** The hybrid version: its screen with the JS pay bridge, the Yunba push receiver and the five Cordova plugins. */
@RunWith(RobolectricTestRunner.class)
public class HybridTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * One chat payload used as both the pushed and the expected text. Assertions compare it as an
     * exact string, so stored and forwarded copies must match it character for character, not just
     * as equal JSON.
     */
    private static final String MSG = "{\"receiver\":\"10001\",\"talker\":\"10002\",\"msg\":\"hello\",\"type\":\"chat\"}";

    /**
     * The same default preferences the app uses, so a test can set the push flag before a launch
     * and read the push counters afterwards.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * Null until openScreen runs; web and call dereference it.
     */
    private MainActivity screen;

    private MainActivity openScreen() {
        return screen = app.launch(MainActivity.class);
    }

    private CordovaWebView web() {
        // The Cordova web view is taken as the first child of the activity's content frame; if
        // anything were placed before it, this cast would fail.
        return (CordovaWebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** One call of a plugin action, as the page's cordova.exec makes it; the looper runs until it is answered. */
    private CallbackContext call(String feature, String action, String... args) throws Exception {
        // Built on the screen's real web view; the callback keeps every PluginResult sent to it,
        // which is what getResults returns later.
        CallbackContext cb = new CallbackContext(action, web());
        // execute returns false for an action the plugin does not handle, so this assertion also
        // checks the action name.
        assertTrue(screen.getPlugin(feature).execute(action, new JSONArray(args), cb));
        // Only the first answer is awaited; a callback that answers more than once may still
        // receive results after this returns.
        app.waitFor(() -> !cb.getResults().isEmpty());
        return cb;
    }

    private static void assertAnswers(CallbackContext cb, PluginResult.Status status, String message) {
        // Only the last result is checked, so a call that first sends something else, such as
        // getDeviceToken sending the device id, is judged by its final answer.
        PluginResult last = cb.getResults().get(cb.getResults().size() - 1);
        assertEquals(status, last.getStatus());
        assertEquals(message, last.getMessage());
    }

    private List<Notification> notifications() {
        // The shadow of the notification service lists the notifications currently posted, so a
        // cancel removes them from this list.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void screenClearsPushNotificationsLoadsItsLaunchPageAndWarnsWhenTheNetworkIsLost() {
        // With this flag off, the receiver stores and shows nothing (see the EMCommon test), and
        // the count below would be 0.
        prefs.edit().putBoolean(EMCommon.ALLOW_PUSH_RECIVER, true).commit();
        // The receiver is invoked directly with the Yunba broadcast action and payload, so no push
        // service is involved.
        new PushReceiver().onReceive(context, new Intent(YunBaManager.MESSAGE_RECEIVED_ACTION).putExtra(YunBaManager.MQTT_MSG, MSG));
        assertEquals(1, notifications().size());

        openScreen();
        // Opening the screen clears the notification posted above.
        assertTrue(notifications().isEmpty());
        // The default of true means this passes only if the key was actually written as false, not
        // merely absent.
        assertFalse(prefs.getBoolean(PushReceiver.HAS_PUSH_MESSAGE, true));
        // Likewise the default of -1 proves the notification counter was written back to 0.
        assertEquals(0, prefs.getInt(PushReceiver.NOTIFICATION_ID, -1));
        // The stored-message count stays 1: opening the screen resets notification state but keeps
        // the stored message.
        assertEquals(1, prefs.getInt(PushReceiver.STORE_MESSAGE_ID, 0));
        // The launch page is the bundled asset index.html.
        assertEquals("file:///android_asset/www/index.html", shadowOf(web()).getLastLoadedUrl());

        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Gives the broadcast time to reach the screen; with Robolectric's default connected
        // network, no dialog appears.
        app.run(100);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi are marked disconnected before the second broadcast.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI})
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.run(100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message view must hold the no-network text.
        assertEquals(context.getString(R.string.com_no_network),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void jsBridgeDecryptsThePaymentAndOpensAlipayWithIt() {
        openScreen();
        // The screen registers its bridge under the JavaScript name jsobj, and the shadow web view
        // returns that object.
        MainActivity.jsobj bridge = (MainActivity.jsobj) shadowOf(web()).getJavascriptInterface("jsobj");
        // The page's payment is encrypted with Codec.K2, so the bridge must decrypt it with the
        // matching key to read any field.
        String payment = Codec.encrypt("{\"uid\":\"10001\",\"paytype\":\"training\",\"aid\":\"77\",\"oid\":\"77-3\",\"money\":\"12.50\"}", Codec.K2);

        // The return value echoes the encrypted argument with a prefix, not the decrypted JSON.
        assertEquals("Html call Java : " + payment, bridge.HtmlcallJava2(payment));
        // Field mapping: uid becomes user_id, paytype becomes subject, aid becomes order_id, oid
        // becomes order_id_random, and money becomes price.
        Intent pay = app.nextStartedNow();
        assertEquals(AlipayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("10001", pay.getStringExtra("user_id"));
        assertEquals("training", pay.getStringExtra("subject"));
        assertEquals("77", pay.getStringExtra("order_id"));
        assertEquals("77-3", pay.getStringExtra("order_id_random"));
        assertEquals("12.50", pay.getStringExtra("price"));
        // The body extra is fixed text, not taken from the payment.
        assertEquals("益米活动付费", pay.getStringExtra("body"));
    }

    @Test
    public void decryptedPaymentTakesNumbersAsTextAndLeavesOutWhatThePageOmits() {
        openScreen();
        MainActivity.jsobj bridge = (MainActivity.jsobj) shadowOf(web()).getJavascriptInterface("jsobj");
        // Here uid and money are JSON numbers, and aid and oid are left out.
        bridge.HtmlcallJava2(Codec.encrypt("{\"uid\":10001,\"paytype\":\"meeting\",\"money\":5}", Codec.K2));
        Intent pay = app.nextStartedNow();
        assertEquals("10001", pay.getStringExtra("user_id"));
        // The number 5 arrives as "5", not "5.0", so numbers pass through as their JSON text.
        assertEquals("5", pay.getStringExtra("price"));
        // Omitted fields leave their extras unset (null), not empty strings.
        assertNull(pay.getStringExtra("order_id"));
        assertNull(pay.getStringExtra("order_id_random"));
    }

    @Test
    public void yunbaMessageIsStoredAndNotifiedAndTheNotificationOpensTheHybridScreen() throws Exception {
        prefs.edit().putBoolean(EMCommon.ALLOW_PUSH_RECIVER, true).commit();
        // Setting the alias first lets a publish to that same alias come back to this device.
        YunBaManager.setAlias(context, "10001", null);
        YunBaManager.publish2ToAlias(context, "10001", MSG, new JSONObject(), null);

        // Each stored message raises this counter by one. The first message is stored under the
        // key STORE_MESSAGE_ID + 0, that is the key text with "0" appended, as the next line reads
        // it.
        assertTrue(app.waitFor(() -> prefs.getInt(PushReceiver.STORE_MESSAGE_ID, 0) == 1));
        assertEquals(MSG, prefs.getString(PushReceiver.STORE_MESSAGE_ID + 0, null));
        assertTrue(prefs.getBoolean(PushReceiver.HAS_PUSH_MESSAGE, false));
        Notification n = notifications().get(0);
        // The notification shows the generic alert text, not the message body.
        assertEquals(context.getString(R.string.msg_alert), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the content intent stands for a tap, which starts MainActivity.
        n.contentIntent.send();
        assertEquals(MainActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void emCommonForwardsPushToThePageWhileItListensAndAnswersTheDeviceToken() throws Exception {
        // Seeds ANDROID_ID so getDeviceToken has a known value to answer.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        openScreen();
        CallbackContext token = call("EMCommon", "getDeviceToken", "page-token");
        // The first answer of getDeviceToken is the device id; the final answer, checked next,
        // echoes the page's argument.
        assertEquals("a1b2c3d4", token.getResults().get(0).getMessage());
        assertAnswers(token, PluginResult.Status.OK, "page-token");
        // forceUpdate answers nothing; its only visible outcome is the toast checked after the
        // run.
        assertTrue(screen.getPlugin("EMCommon").execute("forceUpdate", new JSONArray(), new CallbackContext("forceUpdate", web())));
        app.run(100);
        assertEquals(context.getString(R.string.com_newest_version), ShadowToast.getTextOfLatestToast());

        // registChannel does not go through call, because its callback gets no answer until a push
        // arrives.
        CallbackContext channel = new CallbackContext("registChannel", web());
        screen.getPlugin("EMCommon").execute("registChannel", new JSONArray().put("10001"), channel);
        call("EMCommon", "getDeviceToken", "page-token");   // a later call does not take the channel's messages
        YunBaManager.setAlias(context, "10001", null);
        YunBaManager.publish2ToAlias(context, "10001", MSG, new JSONObject(), null);
        assertTrue(app.waitFor(() -> !channel.getResults().isEmpty()));
        // The pushed payload reaches the page through the channel callback.
        assertAnswers(channel, PluginResult.Status.OK, MSG);
        // The channel's callback stays unfinished, so further messages can still be forwarded.
        assertFalse(channel.isFinished());
        // allowPushReceiver is off while the page listens: the Yunba receiver stores and shows nothing.
        assertFalse(prefs.getBoolean(EMCommon.ALLOW_PUSH_RECIVER, true));
        assertEquals(0, prefs.getInt(PushReceiver.STORE_MESSAGE_ID, 0));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void emPushSetsTheAliasPublishesRestoresStoredMessagesAndEnds() throws Exception {
        prefs.edit().putBoolean(EMCommon.ALLOW_PUSH_RECIVER, true).commit();
        openScreen();
        CallbackContext start = new CallbackContext("EMStartPush", web());
        // EMStartPush sets the alias immediately, as the next line checks, but its answer only
        // arrives later.
        assertTrue(screen.getPlugin("EMPush").execute("EMStartPush", new JSONArray().put("10001"), start));
        assertEquals("10001", YunBaManager.getAlias());
        // published before the alias is answered: each call gets its own answer
        assertAnswers(call("EMPush", "EMPushmethod", MSG), PluginResult.Status.OK, MSG);
        // The start callback is answered with the alias.
        assertAnswers(start, PluginResult.Status.OK, "10001");

        // The message published above is stored as the first message once it arrives.
        assertTrue(app.waitFor(() -> prefs.getInt(PushReceiver.STORE_MESSAGE_ID, 0) == 1));
        // EMRestoreMsg answers the stored message.
        CallbackContext restore = call("EMPush", "EMRestoreMsg", "");
        assertAnswers(restore, PluginResult.Status.OK, MSG);
        // The default of -1 proves the counter was written back to 0, not merely left unread.
        assertEquals(0, prefs.getInt(PushReceiver.STORE_MESSAGE_ID, -1));
        // With nothing stored, a second restore answers ERROR with an empty message.
        assertAnswers(call("EMPush", "EMRestoreMsg", ""), PluginResult.Status.ERROR, "");

        // EMEndPush echoes the alias and clears it to an empty string.
        assertAnswers(call("EMPush", "EMEndPush", "10001"), PluginResult.Status.OK, "10001");
        assertEquals("", YunBaManager.getAlias());
    }

    @Test
    public void emPayOpensAlipayWithTheOrderAndWeChatPayAnswersNothing() throws Exception {
        openScreen();
        // One callback serves all three actions, so the empty check at the end covers every one of
        // them.
        CallbackContext cb = new CallbackContext("EMPay", web());
        // Unlike the bridge, EMPay takes plain JSON; its type field becomes the subject extra.
        assertTrue(screen.getPlugin("EMPayPlugin").execute("EMPay",
                new JSONArray().put("{\"uid\":\"10001\",\"type\":\"training\",\"money\":\"0.01\"}"), cb));
        Intent pay = app.nextStartedNow();
        assertEquals(AlipayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("10001", pay.getStringExtra("user_id"));
        assertEquals("training", pay.getStringExtra("subject"));
        assertEquals("0.01", pay.getStringExtra("price"));

        // EMWXPay is accepted, while EMRefund is not a known action and execute returns false.
        assertTrue(screen.getPlugin("EMPayPlugin").execute("EMWXPay", new JSONArray(), cb));
        assertFalse(screen.getPlugin("EMPayPlugin").execute("EMRefund", new JSONArray(), cb));
        // No action answers the callback, EMPay included; its only result is the Alipay start.
        assertTrue(cb.getResults().isEmpty());
    }

    @Test
    public void emShareToWXSharesThePageToWeChatFromItsMenu() throws Exception {
        openScreen();
        String share = "{\"title\":\"Campus\",\"shareurl\":\"http://app.example/share.html\",\"imgurl\":\"http://app.example/logo.png\"}";
        CallbackContext cb = new CallbackContext("emShare", web());
        // A one-element array so that the lambda can write the result back.
        boolean[] taken = new boolean[1];
        Thread bridge = new Thread(() -> {   // the bridge calls execute off the UI thread
            try {
                taken[0] = screen.getPlugin("EMShareToWX").execute("emShare", new JSONArray().put(share), cb);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        bridge.start();
        // join makes the write to taken visible before the assertion.
        bridge.join();
        assertTrue(taken[0]);
        // The share menu appears later on the UI thread, so the test waits for the popup.
        assertTrue(app.waitFor(() -> shadowOf(context).getLatestPopupWindow() != null));
        PopupWindow menu = shadowOf(context).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // Choosing the WeChat row starts the share.
        menu.getContentView().findViewById(R.id.rl_wechat).performClick();

        // The callback finishes once the share completes, and its answer echoes the share JSON.
        assertTrue(app.waitFor(() -> cb.isFinished()));
        assertAnswers(cb, PluginResult.Status.OK, share);
        // ShareSDK.lastShare returns the platform, url and title of the most recent share.
        HashMap<String, Object> sent = ShareSDK.lastShare();
        assertEquals("Wechat", sent.get("platform"));
        assertEquals("http://app.example/share.html", sent.get("url"));
        assertEquals("Campus", sent.get("title"));
    }

    @Test
    public void emWeChatLoginAnswersTheUnionIdOrTheAuthError() throws Exception {
        openScreen();
        // With the union id property unset, the login answers this union id and records
        // IS_WECHAT_LOGIN as true.
        assertAnswers(call("EMWeChatLogin", "WeChatLogin"), PluginResult.Status.OK, "campus-wechat-unionid");
        assertTrue(prefs.getBoolean(EMWeChatLogin.IS_WECHAT_LOGIN, false));

        // With the property set to an empty value, the same action is expected to answer ERROR
        // with the auth-error text.
        System.setProperty("campus.wechat.unionid", "");
        try {
            assertAnswers(call("EMWeChatLogin", "WeChatLogin"), PluginResult.Status.ERROR,
                    context.getString(R.string.user_auth_error));
        } finally {
            // Cleared in finally so that a failed assertion still restores the default for later
            // tests.
            System.clearProperty("campus.wechat.unionid");
        }
    }

    @Test
    public void alipayGetSignOfTheHybridVersionGetsTheServersSignatureOverTheOrder() {
        // An order string in the key="value"&… form that the server signs.
        String order = "partner=\"P\"&out_trade_no=\"77-3\"&subject=\"training\"&total_fee=\"12.50\"";
        String[] sign = new String[1];
        int[] fail = new int[1];
        // The callback writes into arrays that the waits below poll; fail[0] starts at 0.
        EmeHttpWork.OnAlipayGetSignCallback cb = new EmeHttpWork.OnAlipayGetSignCallback() {
            @Override
            public void onFail(int messageResId) {
                fail[0] = messageResId;
            }

            @Override
            public void onSuccess(String tSign) {
                sign[0] = tSign;
            }
        };
        // The signature arrives asynchronously through the callback.
        EmeHttpWork.alipayGetSign(order, cb);
        assertTrue(app.waitFor(() -> sign[0] != null));
        // PayEndpoints.verify checks the returned signature over exactly this order text against
        // the stub server's state.
        assertTrue(PayEndpoints.verify(app.state(), order, sign[0]));

        // Text without order fields is rejected through onFail. Android resource ids are never 0,
        // so a nonzero value shows the failure arrived.
        EmeHttpWork.alipayGetSign("no order", cb);
        assertTrue(app.waitFor(() -> fail[0] != 0));
        assertEquals(R.string.com_param_error, fail[0]);
    }
}
