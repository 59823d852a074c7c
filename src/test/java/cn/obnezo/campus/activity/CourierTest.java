/*
 * Tests the courier side of the express service: the application form with four photos, the order
 * board ExpressSenderActivity with five status tabs and a company and dormitory filter, the row
 * buttons that move an order between statuses, and contacting the order's owner. Orders are placed
 * and moved directly in the stub server through ExpressTest helpers and ExpressEndpoints. The
 * board is then launched and read through the list of the fragment it currently shows. lists polls
 * until the shown tab holds exactly the expected ids, so each move must finish before the next
 * step. Row buttons are clicked on views built fresh from the adapter, and their confirm or
 * time-picker dialogs are answered through Robolectric's latest-dialog shadows.
 */
package cn.obnezo.campus.activity;

import static cn.obnezo.campus.activity.ExpressTest.COURIER;
import static cn.obnezo.campus.activity.ExpressTest.courierMoves;
import static cn.obnezo.campus.activity.ExpressTest.move;
import static cn.obnezo.campus.activity.ExpressTest.place;
import static cn.obnezo.campus.AppRule.string;
import static cn.obnezo.campus.AppRule.text;
import static cn.obnezo.campus.activity.ExpressTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.android.internal.view.menu.MenuBuilder;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.obnezo.campus.AppRule;
import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.callback.ExpressTakeListCallback;
import cn.obnezo.campus.fragment.UserFragment;
import cn.obnezo.campus.model.ExpressTake;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.view.SlidingLeftItemAdapter;
import cn.obnezo.common.view.pulltorefresh_library.PullToRefreshListView;
import stubserver.DeliverEndpoints;
import stubserver.ExpressEndpoints;
import stubserver.ExpressEndpoints.Order;
import stubserver.State;

/** Courier: apply with photos, the order board and its tabs and filter, the moves on a row, contacting the customer. */
@RunWith(RobolectricTestRunner.class)
public class CourierTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Tab ids in screen order; tab(index) clicks TABS[index], and index 1 lists the same orders
     * the board shows on opening.
     */
    static final int[] TABS = {R.id.express_sender_tab0, R.id.express_sender_tab1, R.id.express_sender_tab2,
            R.id.express_sender_tab3, R.id.express_sender_tab4};

    /** The seed courier logged in through the login screen, its school's companies cached as the main screen does. */
    private void logInCourier() {
        // Logs in as the seed courier account with its phone and password.
        assertNotNull(app.logIn("13800000002", "abc12345"));
        ExpressTest.preloadCompanies(app);
        // The student's points start at 1000 in every test that uses this helper.
        app.student().points = 1000;
    }

    private static Fragment shown(Activity a) {
        // The fragment of the currently selected tab.
        return a.getFragmentManager().findFragmentById(R.id.express_sender_container);
    }

    private static PullToRefreshListView list(Activity a) {
        // Dereferences the fragment's view, so callers check that the view exists first, as lists
        // does.
        return shown(a).getView().findViewById(R.id.fragment_listview);
    }

    private static SlidingLeftItemAdapter rows(Activity a) {
        // The ListView wraps its adapter in a HeaderViewListAdapter once headers are added, so the
        // row adapter is unwrapped to read items.
        return (SlidingLeftItemAdapter) ((HeaderViewListAdapter) list(a).getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    /** True once the shown tab lists exactly these orders, in this order. */
    private boolean lists(ExpressSenderActivity board, Order... orders) {
        List<String> want = new ArrayList<>();
        for (Order o : orders) want.add(o.id);
        return app.waitFor(() -> {
            // Returns false while there is no fragment or view, or a refresh is running, so a
            // half-loaded list never matches.
            if (shown(board) == null || shown(board).getView() == null || list(board).isRefreshing()) return false;
            List<String> ids = new ArrayList<>();
            // Ids are compared in adapter order. With no orders given, want is empty and matches
            // only an empty list.
            for (int i = 0; i < rows(board).getCount(); i++) ids.add(((ExpressTake) rows(board).getItem(i)).getId());
            return ids.equals(want);
        });
    }

    private static View row(Activity a, int position) {
        // A fresh row view is built with no view to reuse; clicks act on this view, not on a row
        // on screen.
        ListView lv = list(a).getRefreshableView();
        return rows(a).getView(position, null, lv);
    }

    /** The texts of the visible buttons of a row (left, middle, right). */
    private static List<String> buttons(View row) {
        List<String> texts = new ArrayList<>();
        // Buttons are read in fixed left, middle, right order; hidden ones are skipped, so the
        // list's positions do not map to button slots.
        for (int id : new int[] {R.id.delete_button, R.id.read_button, R.id.more_button})
            if (row.findViewById(id).getVisibility() == View.VISIBLE) texts.add(text(row, id));
        return texts;
    }

    /** Clicks a row's button and confirms its dialog. */
    private void confirm(View row, int button) {
        row.findViewById(button).performClick();
        // The latest alert dialog is taken as the one the click just opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private void follow(View row, int hour, int minute) {
        // The left button of an untreated row opens a time picker, and the chosen time becomes the
        // promise time; 21:30 gives today's date followed by 21:30:00.
        row.findViewById(R.id.delete_button).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private void tab(ExpressSenderActivity board, int index) {
        board.findViewById(TABS[index]).performClick();
    }

    /** The company or dormitory item of the board's filter menu with this title. */
    private static MenuItem filter(ExpressSenderActivity board, String title) {
        // MenuBuilder supplies a concrete Menu that the board fills in onPrepareOptionsMenu.
        Menu menu = new MenuBuilder(board);
        board.onPrepareOptionsMenu(menu);
        // Every top-level item is read through its submenu, so an item without one would throw
        // here.
        for (int i = 0; i < menu.size(); i++)
            for (int j = 0; j < menu.getItem(i).getSubMenu().size(); j++) {
                MenuItem item = menu.getItem(i).getSubMenu().getItem(j);
                if (title.equals(item.getTitle().toString())) return item;
            }
        // A title found in no submenu fails the test.
        throw new AssertionError("no filter " + title);
    }

    @Test
    public void applyingChecksTheFormSendsTheIdNumberAndPhotosAndAnApprovalMakesACourier() {
        app.logIn();
        SenderApplyActivity apply = app.launch(SenderApplyActivity.class);
        // The form may appear only after a load, so the test waits for it.
        assertTrue(app.waitFor(() -> apply.findViewById(R.id.college_id) != null));
        EditText number = apply.findViewById(R.id.college_id);
        number.setText("");
        apply.findViewById(R.id.submit_application).performClick();
        // An empty student number is refused with a toast before anything is sent.
        assertEquals(string(R.string.input_studentid), toast());
        number.setText("2014001001");
        apply.findViewById(R.id.submit_application).performClick();
        // no photo taken yet: the upload cannot read them and nothing reaches the server
        assertTrue(app.waitFor(() -> string(R.string.fail_server_error).equals(toast())));
        assertTrue(DeliverEndpoints.deliver(app.state()).applications.isEmpty());

        ShadowActivity shadow = shadowOf(apply);
        // Each of the four photo views goes through an album pick and then a crop.
        for (int photo : new int[] {R.id.avatar, R.id.id_front, R.id.id_back, R.id.student_id}) {
            apply.findViewById(photo).performClick();
            // Item 0 of the photo chooser is the album, as the ACTION_PICK check confirms.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, album.intent.getAction());
            // Each photo gets its own content URI, built from its view id.
            shadow.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/" + photo)));
            ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
            assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
            // The crop result carries a 340 by 340 bitmap in the data extra.
            shadow.receiveResult(crop.intent, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(340, 340, Bitmap.Config.ARGB_8888)));
        }
        apply.findViewById(R.id.submit_application).performClick();
        assertTrue(app.waitFor(() -> apply.findViewById(R.id.txt_notice) != null));
        // After a full submit, the screen shows a notice with the user's name.
        assertEquals("张三, " + string(R.string.apply_request), text(apply, R.id.txt_notice));
        // The application is stored under the applicant's user id, 10001.
        DeliverEndpoints.Application a = DeliverEndpoints.deliver(app.state()).applications.get(10001);
        assertEquals("2014001001", a.idNumber);
        assertEquals(4, a.photos.size());
        // Every uploaded photo URL serves non-empty content.
        for (String url : a.photos) assertTrue(app.get(url).length() > 0);
        SenderApplyActivity again = app.launch(SenderApplyActivity.class);
        // Reopening the form shows the notice again, so the pending state comes back from the
        // server.
        assertTrue(app.waitFor(() -> again.findViewById(R.id.txt_notice) != null));

        // Once the server approves, the form shows the status view.
        assertTrue(DeliverEndpoints.approve(app.state(), 10001));
        SenderApplyActivity approved = app.launch(SenderApplyActivity.class);
        assertTrue(app.waitFor(() -> approved.findViewById(R.id.status_form) != null));
        // the next log-in brings the courier row of the user centre, which opens the order board
        while (app.nextStartedNow() != null) continue; // (the album and crop screens)
        // A fresh login picks up the courier status.
        app.logIn();
        MainActivity main = app.launch(MainActivity.class);
        // The user fragment is the one in the pager container, and it needs its view before the
        // row can be read.
        assertTrue(app.waitFor(() -> main.getFragmentManager().findFragmentById(R.id.pager) instanceof UserFragment
                && main.getFragmentManager().findFragmentById(R.id.pager).getView() != null));
        View courierRow = main.getFragmentManager().findFragmentById(R.id.pager).getView().findViewById(R.id.my_express);
        assertEquals(View.VISIBLE, courierRow.getVisibility());
        courierRow.performClick();
        assertEquals(ExpressSenderActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void eachTabListsItsStatusWithItsButtonsAndTheFilterNarrowsTheLists() {
        logInCourier();
        State.User student = app.student();
        // Today's date plus 21:30:00, the promise-time format the server stores.
        String time = LocalDate.now() + " 21:30:00";
        Order sfDorm1 = place(app, student, 1, "SF1");
        Order ytDorm2 = ExpressEndpoints.place(app.state(), student, "2号楼", "101", student.phone, "", 2, "YT2", "", "");
        Order followed = place(app, student, 3, "ZT3"), taken = place(app, student, 4, "ST4"), sent = place(app, student, 1, "SF5");
        Order notFound = place(app, student, 2, "YT6");
        // Each move carries its argument after a bar: a promise time for following, 0 for the
        // other moves, nothing for not found.
        courierMoves(app, followed, ExpressEndpoints.FOLLOWED, "|" + time);
        courierMoves(app, taken, ExpressEndpoints.TAKEN, "|0");
        courierMoves(app, sent, ExpressEndpoints.TAKEN, "|0");
        courierMoves(app, sent, ExpressEndpoints.SENT, "|0");
        courierMoves(app, notFound, ExpressEndpoints.NOT_FOUND, "");

        ExpressSenderActivity board = app.launch(ExpressSenderActivity.class);
        // The opening tab lists untreated orders, newest first: ytDorm2 was placed after sfDorm1.
        assertTrue(lists(board, ytDorm2, sfDorm1));
        // The two untreated rows show different buttons.
        assertEquals(Arrays.asList("代拿", "重件", "撤销"), buttons(row(board, 0)));
        assertEquals(Arrays.asList("关注"), buttons(row(board, 1)));
        tab(board, 0);
        // Tab 0 lists not-found orders, each with a single restore button.
        assertTrue(lists(board, notFound));
        assertEquals(Arrays.asList("还原"), buttons(row(board, 0)));
        tab(board, 2);
        assertTrue(lists(board, followed));
        // The followed row shows three buttons; their texts are not checked.
        assertEquals(3, buttons(row(board, 0)).size());
        tab(board, 3);
        assertTrue(lists(board, taken));
        assertEquals(Arrays.asList("送出"), buttons(row(board, 0)));
        tab(board, 4);
        assertTrue(lists(board, sent));
        // A sent order offers no buttons.
        assertEquals(0, buttons(row(board, 0)).size());

        tab(board, 1);
        assertTrue(lists(board, ytDorm2, sfDorm1));
        // The filter menu can only be built after both companies and dormitories have loaded.
        assertTrue(app.waitFor(() -> board.hasCompanies && board.hasDormitories));
        board.onOptionsItemSelected(filter(board, "顺丰速运"));
        // The chosen company is saved in SettingsPrefs.
        assertEquals("顺丰速运", SettingsPrefs.getSenderExpressCompany());
        assertTrue(lists(board, sfDorm1));
        board.onOptionsItemSelected(filter(board, "2号楼"));
        // Adding the 2号楼 dormitory on top of the company filter leaves no order.
        assertTrue(lists(board));
        board.onOptionsItemSelected(filter(board, string(R.string.exp_filter_all)));
        // The all item found first clears one filter, leaving ytDorm2, the order in 2号楼.
        assertTrue(lists(board, ytDorm2));
    }

    @Test
    public void aFailedLoadMoreEndsThePullAndTheNextPullLoadsTheSamePage() {
        logInCourier();
        List<Order> placed = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Points are reset before each order, so all twelve placements start from the same
            // balance.
            app.student().points = 100;
            placed.add(place(app, app.student(), 1, "SF" + i));
        }
        ExpressSenderActivity board = app.launch(ExpressSenderActivity.class);
        // The first page shows 10 of the 12 orders.
        assertTrue(app.waitFor(() -> shown(board) != null && shown(board).getView() != null && rows(board).getCount() == 10));

        // the network drops (the server's port refuses) while the next page loads
        app.server().stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        // With the server stopped and the HTTP proxy pointed at port 1 on localhost, the next
        // request is refused.
        System.setProperty("http.proxyPort", "1");
        ExpressTest.pull(app, list(board), false);
        assertTrue(app.waitFor(() -> string(R.string.load_fail).equals(toast())));
        // The failed pull shows the load_fail toast and then stops refreshing.
        assertTrue(app.waitFor(() -> !list(board).isRefreshing()));

        // The server is restarted and set as the proxy again.
        app.server().start().useAsProxy();
        ExpressTest.pull(app, list(board), false);
        // All twelve appear newest first, 11 down to 0, so the failed page was neither skipped nor
        // loaded twice.
        assertTrue(lists(board, placed.get(11), placed.get(10), placed.get(9), placed.get(8), placed.get(7), placed.get(6),
                placed.get(5), placed.get(4), placed.get(3), placed.get(2), placed.get(1), placed.get(0)));
    }

    @Test
    public void rowMovesTakeAnOrderThroughItsTabsTheOwnerSeesThemAndTheCourierReachesTheOwner() {
        logInCourier();
        Order o = place(app, app.student(), 1, "SF1");
        // Placed with empty fields and owner phone 13800000001.
        Order noTime = ExpressEndpoints.place(app.state(), app.student(), "2号楼", "101", "13800000001", "", 2, "YT2", "", "");
        // The points before any move, used to check the refund and its undo.
        int points = app.student().points;
        ExpressSenderActivity board = app.launch(ExpressSenderActivity.class);
        // Newest first, so o is row 1.
        assertTrue(lists(board, noTime, o));

        // Following o at 21:30 moves it to FOLLOWED under this courier with today's 21:30:00 as
        // the promise, and it leaves the untreated tab.
        follow(row(board, 1), 21, 30);
        assertTrue(lists(board, noTime));
        assertEquals(ExpressEndpoints.FOLLOWED, o.status);
        assertEquals(COURIER, o.courierId);
        assertEquals(LocalDate.now() + " 21:30:00", o.promiseTime);
        // The right button marks noTime as not found, and the owner's points rise by TAKE_POINTS.
        confirm(row(board, 0), R.id.more_button);
        assertTrue(lists(board));
        assertEquals(ExpressEndpoints.NOT_FOUND, noTime.status);
        assertEquals(points + ExpressEndpoints.TAKE_POINTS, app.student().points);

        tab(board, 0);
        assertTrue(lists(board, noTime));
        // Restoring from tab 0 makes the order untreated again, clears its courier to 0 and takes
        // the points back.
        confirm(row(board, 0), R.id.delete_button);
        assertTrue(lists(board));
        assertEquals(ExpressEndpoints.UNTREATED, noTime.status);
        assertEquals(0, noTime.courierId);
        assertEquals(points, app.student().points);

        tab(board, 2);
        assertTrue(lists(board, o));
        // On the followed tab, the middle button marks o as taken and as heavy.
        confirm(row(board, 0), R.id.read_button);
        assertTrue(lists(board));
        assertEquals(ExpressEndpoints.TAKEN, o.status);
        assertEquals(1, o.heavy);
        tab(board, 3);
        assertTrue(lists(board, o));
        // On the taken tab, the left button sends o, moving it to the sent tab.
        confirm(row(board, 0), R.id.delete_button);
        assertTrue(lists(board));
        tab(board, 4);
        assertTrue(lists(board, o));

        // the owner's history shows the order sent, as a heavy parcel
        List<ExpressTake> history = new ArrayList<>();
        // Queries the owner's history with "%" for every filter, first page of 10.
        ServerApi.getExpressTakeHistory("lastModified", "10001", 0, 10, "%", "%", "%", new ExpressTakeListCallback() {
            public void onLoaded(ArrayList<ExpressTake> orders) { history.addAll(orders); }
            public void onError(int code) {}
        });
        assertTrue(app.waitFor(() -> history.size() == 2));
        // The history holds both orders, with o second, sent and heavy.
        assertEquals(ExpressEndpoints.SENT, history.get(1).getStatus());
        assertEquals(1, history.get(1).getIsHeavy());

        // the courier reaches the owner: a tap opens the chat, the long-press menu dials or texts
        row(board, 0).findViewById(R.id.content_layout).performClick();
        // A tap on the row opens the chat with the owner, id 10001.
        Intent chat = app.nextStartedNow();
        assertEquals(MsgChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(10001, chat.getIntExtra("mSenderId", 0));
        row(board, 0).findViewById(R.id.content_layout).performLongClick();
        // The context menu selection is made directly on the fragment with a built menu item.
        shown(board).onContextItemSelected(new RoboMenuItem(1000)); // DIAL_LONG
        Intent dial = app.nextStartedNow();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the owner's phone.
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void anOrderAnotherCourierHoldsIsRefusedAsAreMovesItsStatusDoesNotAllow() {
        // A second courier in school 1 is added straight to server state.
        State.User other = new State.User();
        other.id = 10003;
        other.schoolId = 1;
        other.status = "1";
        app.state().users.put(other.id, other);
        logInCourier();
        Order o = place(app, app.student(), 1, "SF1");
        // The owner id as text and a promise time in the bar form that move expects.
        String owner = "" + o.userId, time = "|" + LocalDate.now() + " 21:30:00";
        ExpressSenderActivity board = app.launch(ExpressSenderActivity.class);
        assertTrue(lists(board, o));

        // the other courier follows it while this board still lists it as untreated
        assertNull(move(app, o, owner, ExpressEndpoints.FOLLOWED, other.id + time, ""));
        follow(row(board, 0), 20, 0);
        // This board still lists o as untreated, so its follow is refused as an incorrect status.
        assertTrue(app.waitFor(() -> string(R.string.msg_incorrect_status).equals(toast())));
        assertEquals(other.id, o.courierId);
        // The refused follow leaves the row in place and the order with the other courier.
        assertEquals(1, rows(board).getCount());
        tab(board, 2);
        assertTrue(lists(board, o));
        // On the followed tab, an order held by another courier offers no buttons.
        assertEquals(0, buttons(row(board, 0)).size());

        // Taking another courier's order, following it twice, sending it before it is taken and
        // moving it with the owner's id are each refused with their own message.
        assertEquals(string(R.string.msg_incorrect_status), move(app, o, owner, ExpressEndpoints.TAKEN, COURIER + "|0", ""));
        assertEquals(string(R.string.msg_you_have_requested_the_express), move(app, o, owner, ExpressEndpoints.FOLLOWED, other.id + time, ""));
        assertEquals(string(R.string.msg_incorrect_status), move(app, o, owner, ExpressEndpoints.SENT, other.id + "|0", ""));
        assertEquals(string(R.string.msg_operate_failed), move(app, o, owner, ExpressEndpoints.TAKEN, "10001|0", ""));
        // None of the refused moves changed the status.
        assertEquals(ExpressEndpoints.FOLLOWED, o.status);
    }

    @Test
    public void theBoardListsAnOrderBeforeTheCompaniesAreCachedAndARowAsksOnItsOwnBoard() {
        assertNotNull(app.logIn("13800000002", "abc12345")); // the main screen has not cached the companies yet
        State.User student = app.student();
        Order o = ExpressEndpoints.place(app.state(), student, "2号楼", "101", student.phone, "", 2, "YT2", "", "");
        ExpressSenderActivity board = app.launch(ExpressSenderActivity.class);
        assertTrue(lists(board, o));
        // With no companies cached, the row's title is empty, but the order is still listed.
        assertEquals("", text(row(board, 0), R.id.info_item_title));

        // a second board opened and closed meanwhile leaves this board's dialogs on this board
        ActivityController<ExpressSenderActivity> other = Robolectric.buildActivity(ExpressSenderActivity.class).setup();
        assertTrue(lists(other.get(), o));
        other.pause().stop().destroy();
        row(board, 0).findViewById(R.id.more_button).performClick();
        android.content.Context owner = ShadowAlertDialog.getLatestAlertDialog().getContext();
        while (!(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        // The dialog belongs to this board, not to the destroyed one.
        assertSame(board, owner);
    }

    @Test
    public void theApplyingScreenShowsThePendingNoticeForTheUserAndItsBackButtonCloses() {
        app.logIn();
        DeliverEndpoints.Application pending = new DeliverEndpoints.Application();
        pending.userId = 10001;
        // A pending application is inserted straight into server state for user 10001.
        DeliverEndpoints.deliver(app.state()).applications.put(10001, pending);
        SenderApplyingActivity applying = app.launch(SenderApplyingActivity.class);
        // The notice starts with the user's name.
        assertEquals("张三, " + string(R.string.apply_request), text(applying, R.id.txt_notice));
        applying.findViewById(R.id.htab_left_back).performClick();
        // The back button in the header closes the screen.
        assertTrue(applying.isFinishing());
    }
}
