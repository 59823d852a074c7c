/*
 * Drives the app's push handling from end to end under Robolectric and checks what the device
 * keeps. logIn fills in the login screen and waits until the bind's channel id reaches the stub
 * server's record of the user. After that, chatFrom, MessageEndpoints.pushOrder and PushManager
 * deliver messages, and app.waitFor polls until they have an effect. The static helpers stored,
 * center, shown and notifications then read back the message database rows and the posted
 * notifications, so each test must log in before it reads them.
 */
package cn.obnezo.campus.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.baidu.android.pushservice.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import cn.obnezo.campus.AppRule;
import cn.obnezo.campus.R;
import cn.obnezo.campus.activity.ExpressHistoryEvaluationActivity;
import cn.obnezo.campus.activity.LoginActivity;
import cn.obnezo.campus.activity.MsgCenterActivity;
import cn.obnezo.campus.activity.MsgChatActivity;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.model.MsgCenter;
import cn.obnezo.campus.model.MsgIM;
import cn.obnezo.campus.model.MsgOrder;
import cn.obnezo.campus.session.MessageDb;
import cn.obnezo.campus.session.SettingsPrefs;
import stubserver.MessageEndpoints;
import stubserver.State;

/** Receiving push: the bind after a login, chat and order messages, notifications and their taps. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public final AppRule app = new AppRule();

    static final int PEER = 10002;

    /** Logs in through the login screen and waits until the push bind has reached the server. */
    public static State.User logIn(AppRule app, String phone) {
        LoginActivity login = app.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.layer_login_edittext_account)).setText(phone);
        ((EditText) login.findViewById(R.id.layer_login_edittext_password)).setText("abc12345");
        login.findViewById(R.id.guide_login_btn_registered).performClick();
        // The lambda below polls this same server-side record, so the phone must already be known
        // to the stub state.
        State.User u = app.state().userByPhone(phone);
        // Login and the push bind finish asynchronously, so the test waits for channelId instead
        // of reading it straight away.
        assertTrue(app.waitFor(() -> u.channelId != null));
        // Takes the main screen off the started queue, so a later app.nextStarted returns the
        // screen a notification tap opens.
        app.nextStartedNow(); // the main screen
        return u;
    }

    /** The rows of the logged-in user's message database. */
    public static <T> List<T> stored(Class<T> type) {
        try {
            // The database is opened through MessageDb, as the app opens it.
            List<T> rows = MessageDb.getDbUtils(RuntimeEnvironment.getApplication()).findAll(type);
            // findAll can return null before any row exists, so a null becomes an empty list and
            // size() checks inside waits work before the first message.
            return rows == null ? new ArrayList<T>() : rows;
        } catch (Exception e) {
            // Wraps the checked exception so this helper can be called inside the waitFor lambdas.
            throw new AssertionError(e);
        }
    }

    /** The peer sends a chat message with the call its chat screen makes; waits until this device stored or showed it. */
    public static void chatFrom(AppRule app, int fromId, int toId, String msg, java.util.function.BooleanSupplier arrived) {
        // Sends through the same server call the chat screen makes, so the message reaches this
        // device by the real push path.
        ServerApi.pushMessage(fromId, toId, msg, RuntimeEnvironment.getApplication());
        assertTrue(app.waitFor(arrived));
    }

    /** The notification showing this text. */
    public static Notification shown(String text) {
        // String.valueOf turns a notification without text into "null", so the filter skips it
        // instead of throwing.
        return notifications().getAllNotifications().stream()
                .filter(n -> text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))))
                .findFirst().orElseThrow(() -> new AssertionError("no notification " + text));
    }

    public static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void loginBindsPushAndReportsTheIdsToTheServer() {
        State.User me = logIn(app, "13800000001");
        // The ids reported to the server must be the ones PushManager handed out at the bind.
        assertEquals(PushManager.getChannelId(), me.channelId);
        assertEquals(PushManager.getUserId(), me.pushId);
        assertEquals(PushManager.getUserId(), SettingsPrefs.getPushId());
        assertEquals("ok", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("bind_flag", null));
    }

    @Test
    public void messagesForNoOpenScreenAreStoredAndNotifiedAndTheTapOpensTheirScreen() throws Exception {
        State.User me = logIn(app, "13800000001");

        // type 1: a chat message, counted unread per sender
        chatFrom(app, PEER, me.id, "在吗", () -> stored(MsgIM.class).size() == 1);
        chatFrom(app, PEER, me.id, "取件了吗", () -> stored(MsgIM.class).size() == 2);
        MsgIM im = stored(MsgIM.class).get(1);
        assertEquals(PEER, im.getUserId());
        assertEquals("取件了吗", im.getMessage());
        assertEquals("李四", im.getName());
        assertTrue(im.getComMeg());
        MsgCenter chat = center(1);
        assertEquals(1, chat.getMessageType());
        assertEquals(PEER, chat.getUserId());
        assertEquals(2, chat.getNewNum());
        // Chat notifications use the sender id as their id (PEER here), and order notifications
        // use the order id (7 below).
        Notification n = notifications().getNotification(PEER);
        assertEquals(R.layout.customer_notitfication_layout, n.contentView.getLayoutId());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MsgChatActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(PEER, tap.getIntExtra("mSenderId", 0));

        // type 2: an order status message
        assertTrue(MessageEndpoints.pushOrder(app.state(), me, 7, 2, 1, "订单已送达", "您的快递已送达宿舍"));
        // The order is 7 with status 2, as read back below.
        assertTrue(app.waitFor(() -> stored(MsgOrder.class).size() == 1));
        MsgOrder order = stored(MsgOrder.class).get(0);
        assertEquals(7, order.getOrderId());
        assertEquals(2, order.getOrderStatus());
        assertEquals("您的快递已送达宿舍", order.getDescription());
        MsgCenter orders = center(2);
        assertEquals(2, orders.getMessageType());
        assertEquals("订单已送达", orders.getMessage());
        assertEquals(1, orders.getNewNum());
        tap = shadowOf(notifications().getNotification(7).contentIntent).getSavedIntent();
        assertEquals(MsgCenterActivity.class.getName(), tap.getComponent().getClassName());

        // a notification the push service shows: its tap opens the order's evaluation in the history
        assertTrue(PushManager.notifyChannel(me.channelId, "订单", "请评价", "{\"oid\":\"7\"}"));
        shown("请评价").contentIntent.send();
        Intent history = app.nextStarted();
        assertEquals(ExpressHistoryEvaluationActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("7", history.getStringExtra("orderId"));
        assertEquals(1, history.getIntExtra("come", 0));

        // a message of another kind is neither stored nor shown
        int shown = notifications().size();
        assertTrue(PushManager.deliver(RuntimeEnvironment.getApplication(), "{\"title\":\"t\",\"description\":\"d\","
                + "\"custom_content\":{\"msgType\":\"sys|3\",\"time\":\"2024-05-01 10:00:00\"}}"));
        // Gives the delivery time to be handled. Two centre rows (one chat, one order) and an
        // unchanged count show the message was dropped.
        app.run(300);
        assertEquals(2, stored(MsgCenter.class).size());
        assertEquals(shown, notifications().size());
    }

    @Test
    public void aSendThatKeepsFailingIsResentAFewTimesOnly() {
        String port = System.getProperty("http.proxyPort");
        // Proxy port 1 leaves the push service unreachable, so every send by the resender fails.
        System.setProperty("http.proxyPort", "1");   // the push service cannot be reached
        try {
            new PushResender("推送测试", "YOUR_PUSH_USER_ID").resend();
            // Lets the resends run out while the service is unreachable.
            app.run(3000);
        } finally {
            // Puts the proxy back, so a resend still pending would now reach the server.
            System.setProperty("http.proxyPort", port);
        }
        app.run(1000);
        // No request arrives even with the service reachable again, so the resends had stopped.
        assertTrue(MessageEndpoints.messages(app.state()).pushRequests.isEmpty());
    }

    /** The message centre's row of this type (the first, for chats). */
    public static MsgCenter center(int type) {
        // Takes the first matching row. With no match it returns null, and the caller's assertions
        // then fail.
        return stored(MsgCenter.class).stream().filter(c -> c.getMessageType() == type).findFirst().orElse(null);
    }
}
