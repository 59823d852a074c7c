/*
 * Tests the message centre, chat, order logistics and the push tags screen against the stub
 * server. Each test logs in through PushTest's helpers. It then sets the server clock with at()
 * before each chat or order push, so that arrival times fix the expected order of rows. Chats come
 * in through chatFrom, which waits on its condition, and order pushes go through
 * MessageEndpoints.pushOrder followed by waitFor. The assertions then read the activities' lists,
 * the stored MsgIM, MsgCenter and MsgOrder rows, and the notifications shown.
 */
package cn.obnezo.campus.activity;

import static cn.obnezo.campus.push.PushTest.center;
import static cn.obnezo.campus.push.PushTest.chatFrom;
import static cn.obnezo.campus.push.PushTest.logIn;
import static cn.obnezo.campus.push.PushTest.notifications;
import static cn.obnezo.campus.push.PushTest.shown;
import static cn.obnezo.campus.push.PushTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.obnezo.campus.AppRule;
import cn.obnezo.campus.R;
import cn.obnezo.campus.model.MsgCenter;
import cn.obnezo.campus.model.MsgIM;
import cn.obnezo.campus.model.MsgOrder;
import cn.obnezo.campus.session.SettingsPrefs;
import stubserver.MessageEndpoints;
import stubserver.State;

/** Message centre, chat, order logistics messages and the push tags screen. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * The user id of the chat peer in the stub data; the logged-in student is a different user.
     */
    static final int PEER = 10002;

    /** The server's clock at this time of 2024-05-01 (Beijing time). */
    private void at(String hhmm) {
        // Builds an ISO instant in the +08:00 zone from the given time, so "10:05" fixes the clock
        // at 10:05 local time for every server timestamp until the next call.
        app.state().clock = Clock.fixed(Instant.parse("2024-05-01T" + hhmm + ":00+08:00"), ZoneId.of("Asia/Shanghai"));
    }

    private static void click(ListView list, int position) {
        // Clicks with no view and with the position used as the row id, which is enough for the
        // activities' item-click listeners.
        list.performItemClick(null, position, position);
    }

    @Test
    public void messageCentreListsConversationsNewestFirstWithUnreadCountsAndOpensThem() {
        State.User me = logIn(app, "13800000001");
        at("10:00");
        // Each chatFrom waits until its condition holds, so the second message arrives only after
        // the first is stored.
        chatFrom(app, PEER, me.id, "在吗", () -> stored(MsgIM.class).size() == 1);
        at("10:05");
        chatFrom(app, PEER, me.id, "快递到了", () -> stored(MsgIM.class).size() == 2);
        at("11:00");
        MessageEndpoints.pushOrder(app.state(), me, 7, 1, 1, "订单已代拿", "快递员已取件");
        // Message type 2 is the order row and type 1 the chat row in these asserts; center(2)
        // returns null until the order push has been saved.
        assertTrue(app.waitFor(() -> center(2) != null));

        MsgCenterActivity centre = app.launch(MsgCenterActivity.class);
        ListView list = (ListView) centre.findViewById(R.id.list_view_message);
        assertEquals(2, centre.messages.size());
        // The order pushed at 11:00 is newer than the chats at 10:00 and 10:05, so it sorts first,
        // and the chat row holding both messages shows "[2条]".
        assertEquals(2, centre.messages.get(0).getMessageType());
        assertEquals(1, centre.messages.get(1).getMessageType());
        assertEquals("[2条]", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.msg_center_new_number)).getText().toString());

        // messages arriving while the centre is open go to its list, not to notifications
        int shownBefore = notifications().size();
        at("12:00");
        // The 12:00 chat moves the chat row back to the top, and its unread count rises from 2 to
        // 3.
        chatFrom(app, PEER, me.id, "在宿舍楼下", () -> centre.messages.get(0).getMessageType() == 1);
        assertEquals(3, centre.messages.get(0).getNewNum());
        at("12:30");
        MessageEndpoints.pushOrder(app.state(), me, 8, 2, 1, "订单已送达", "请确认收货");
        assertTrue(app.waitFor(() -> centre.messages.get(0).getMessageType() == 2));
        assertEquals(2, centre.messages.get(0).getNewNum());
        assertEquals("请确认收货", centre.messages.get(0).getMessage());
        // A second order message updates the existing order row, with 2 unread and the newest
        // body, instead of adding a third row.
        assertEquals(2, centre.messages.size());
        assertEquals(shownBefore, notifications().size());

        // After the 12:30 push the order row is at position 0, so position 1 is the chat row,
        // which opens the chat with the peer's id.
        click(list, 1);
        Intent chat = app.nextStartedNow();
        assertEquals(MsgChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(PEER, chat.getIntExtra("mSenderId", 0));
        click(list, 0);
        assertEquals(MsgOrderLogistics.class.getName(), app.nextStartedNow().getComponent().getClassName());
    }

    @Test
    public void chatSendsThroughTheServerAndTheOpenChatTakesThePeersMessages() {
        State.User me = logIn(app, "13800000001");
        chatFrom(app, PEER, me.id, "在吗", () -> stored(MsgIM.class).size() == 1);
        // One unread message before the chat opens; opening it should reset the count to 0.
        assertEquals(1, center(1).getNewNum());

        MsgChatActivity chat = app.launch(new Intent(RuntimeEnvironment.getApplication(), MsgChatActivity.class)
                .putExtra("mSenderId", PEER));
        ListView list = (ListView) chat.findViewById(R.id.list_chat_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(0, center(1).getNewNum());

        ((EditText) chat.findViewById(R.id.edit_text_input)).setText("在的，马上来");
        chat.findViewById(R.id.btn_chat_send).performClick();
        List<MessageEndpoints.ImMessage> kept = MessageEndpoints.messages(app.state()).messages;
        // The stub keeps the peer's first message and the sent one, so two entries mean the send
        // reached the server.
        assertTrue(app.waitFor(() -> kept.size() == 2));
        assertEquals(me.id, kept.get(1).fromId());
        assertEquals(PEER, kept.get(1).toId());
        assertEquals("在的，马上来", kept.get(1).msg());
        assertEquals("", ((EditText) chat.findViewById(R.id.edit_text_input)).getText().toString());

        // the peer's answer goes to the open chat, with no notification
        int shownBefore = notifications().size();
        // The open chat should show three rows: the peer's first message, the reply sent here, and
        // the peer's answer.
        chatFrom(app, PEER, me.id, "好的", () -> list.getAdapter().getCount() == 3);
        assertEquals(shownBefore, notifications().size());
        List<MsgIM> ims = stored(MsgIM.class);
        assertEquals(3, ims.size());
        // getComMeg is false for the message sent here and true for the ones received from the
        // peer.
        assertFalse(ims.get(1).getComMeg());
        assertEquals("好的", ims.get(2).getMessage());
        assertTrue(ims.get(2).getComMeg());
        MsgCenter row = center(1);
        assertEquals("好的", row.getMessage());
        // The centre row takes the peer's latest message and name, keeps 0 unread while the chat
        // is open, and stays the only row.
        assertEquals("李四", row.getUserName());
        assertEquals(0, row.getNewNum());
        assertEquals(1, stored(MsgCenter.class).size());
    }

    @Test
    public void aChatWhoseHistoryCannotBeReadOpensEmptyAndShowsWhatIsSent() {
        State.User me = logIn(app, "13800000001");
        chatFrom(app, PEER, me.id, "在吗", () -> stored(MsgIM.class).size() == 1);
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath(SettingsPrefs.getUserIdSecret() + "_eme_message.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // The table name is the MsgIM class name with dots turned into underscores, as xUtils
        // names its tables.
        raw.execSQL("UPDATE " + MsgIM.class.getName().replace('.', '_') + " SET message = x'00ff'");   // not readable as text
        raw.close();

        MsgChatActivity chat = app.launch(new Intent(RuntimeEnvironment.getApplication(), MsgChatActivity.class)
                .putExtra("mSenderId", PEER));
        ListView list = (ListView) chat.findViewById(R.id.list_chat_view);
        // The stored row can't be read back, so the chat opens with an empty list instead of
        // failing.
        assertEquals(0, list.getAdapter().getCount());
        ((EditText) chat.findViewById(R.id.edit_text_input)).setText("在吗");
        chat.findViewById(R.id.btn_chat_send).performClick();
        // Sending still appends the new message to the list even though the history load failed.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void orderLogisticsListsTheOrderMessagesNewestFirstAndOpensTheOrderProgress() {
        State.User me = logIn(app, "13800000001");
        at("10:00");
        MessageEndpoints.pushOrder(app.state(), me, 7, 1, 1, "订单已代拿", "快递员已取件");
        at("11:00");
        MessageEndpoints.pushOrder(app.state(), me, 8, 2, 1, "订单已送达", "请确认收货");
        // Both pushes are stored as MsgOrder rows and counted as 2 unread on the order row of the
        // centre.
        assertTrue(app.waitFor(() -> stored(MsgOrder.class).size() == 2));
        assertEquals(2, center(2).getNewNum());

        MsgOrderLogistics logistics = app.launch(MsgOrderLogistics.class);
        // Order 8, pushed at 11:00, comes before order 7, pushed at 10:00, and opening the screen
        // clears the unread count.
        assertEquals(8, logistics.orders.get(0).getOrderId());
        assertEquals(7, logistics.orders.get(1).getOrderId());
        assertEquals(0, center(2).getNewNum());
        ListView list = (ListView) logistics.findViewById(R.id.list_view);
        assertEquals("已代拿", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.txt_order_status)).getText().toString());

        click(list, 0);
        Intent progress = app.nextStartedNow();
        assertEquals(ExpressOrderProcessActivity.class.getName(), progress.getComponent().getClassName());
        // The order id goes to the progress screen as a String extra, not an int.
        assertEquals("8", progress.getStringExtra("orderId"));
    }

    private void tagsDialog(PushDemoActivity demo, int button, String text) {
        demo.findViewById(button).performClick();
        // Each tag button opens an AlertDialog whose view is the EditText for the tags; the
        // positive button applies them and 100 ms of running lets the call finish.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.run(100);
    }

    @Test
    public void pushTagsScreenSetsAndDeletesTagsAndSendsATestPush() throws Exception {
        PushDemoActivity demo = app.launch(PushDemoActivity.class);
        // The tag calls need the push service bound and a push id stored, so the test waits for
        // both first.
        assertTrue(app.waitFor(() -> PushManager.isBound() && !SettingsPrefs.getPushId().isEmpty()));

        tagsDialog(demo, R.id.button_one, "campus,grade2014");
        assertEquals(List.of("campus", "grade2014"), PushManager.getTags());
        // Deleting "campus" leaves only "grade2014"; the next call with empty text leaves the tags
        // as they were.
        tagsDialog(demo, R.id.button_two, "campus");
        assertEquals(List.of("grade2014"), PushManager.getTags());
        tagsDialog(demo, R.id.button_one, "");
        assertEquals(List.of("grade2014"), PushManager.getTags());

        demo.messageEdit.setText("推送测试");
        demo.findViewById(R.id.button_three).performClick();
        List<java.util.Map<String, String>> sent = MessageEndpoints.messages(app.state()).pushRequests;
        // Waits until a recorded push request's messages field holds the typed text; the user_id
        // of the last request is then checked.
        assertTrue(app.waitFor(() -> sent.stream().anyMatch(p -> p.get("messages").contains("推送测试"))));
        assertEquals("YOUR_PUSH_USER_ID", sent.get(sent.size() - 1).get("user_id"));
    }
}
