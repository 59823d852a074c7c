/*
 * Robolectric tests drive the parcel-pickup screens against the stub server state held by the
 * AppRule. They check what each screen shows, the toasts it raises, the fields of the stub's
 * orders and the rows the app keeps in its local database. Static helpers set each scene without
 * the UI: place puts an order straight into the stub, move and courierMoves push status changes
 * through ServerApi.updateExpressStatus and wait for its callback, and preloadCompanies fills the
 * company cache. Most tests log in, place orders, advance them as the courier, then open a screen
 * and wait with app.waitFor for its asynchronous load before asserting.
 */
package cn.obnezo.campus.activity;

import static cn.obnezo.campus.AppRule.string;
import static cn.obnezo.campus.AppRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;

import com.lidroid.xutils.DbUtils;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.obnezo.campus.AppRule;
import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.callback.StatusUpdateCallback;
import cn.obnezo.campus.fragment.ExpressHistoryOrderFragment;
import cn.obnezo.campus.model.ExpressCompany;
import cn.obnezo.campus.model.ExpressTake;
import cn.obnezo.campus.session.ExpressCompanyDao;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.view.pulltorefresh_library.PullToRefreshListView;
import stubserver.ExpressEndpoints;
import stubserver.ExpressEndpoints.Order;
import stubserver.Reply;
import stubserver.State;

/** Parcel pickup: submit an order, history, progress, cancel, complain, evaluate, contact the courier. */
@RunWith(RobolectricTestRunner.class)
public class ExpressTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule, which
     * supplies the stub state and server, the student, activity launching and the polling wait
     * used throughout.
     */
    @Rule
    public final AppRule app = new AppRule();

    /**
     * User id that courier moves sign with: courierMoves puts it in front of the con argument, and
     * the contact test expects it as the sender shown and as the chat partner.
     */
    static final int COURIER = 10002;

    /**
     * Reads only the most recent toast, so a check made before the expected toast appears sees an
     * older one; this is why several asserts poll it inside waitFor.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The school's express companies cached as the main screen caches them at start. */
    static void preloadCompanies(AppRule app) {
        // Copies only the id and name of each company of the student's school into the local DAO,
        // from which the history and progress screens turn a company id into the name the asserts
        // expect.
        for (State.Company c : app.state().companiesOf(app.student().schoolId)) {
            ExpressCompany company = new ExpressCompany();
            company.setId(c.id());
            company.setName(c.name());
            ExpressCompanyDao.getInstance(RuntimeEnvironment.getApplication()).save(company);
        }
    }

    /** An order of the user placed on the server (as takeExpress places it), to be handled today at 22:00. */
    static Order place(AppRule app, State.User u, int company, String number) {
        // Goes to the stub endpoint directly, bypassing the app's form; dormitory, room and phone
        // come from the user, the two empty strings are passed as they are, and the expected time
        // is today at 22:00.
        return ExpressEndpoints.place(app.state(), u, u.dormitory, u.room, u.phone, "", company, number, "",
                LocalDate.now() + " 22:00:00");
    }

    /** A status change as the app sends it (ServerApi.updateExpressStatus): null when made, else the message shown. */
    static String move(AppRule app, Order o, String yid, int ost, String con, String complaint) {
        // A one-slot array lets the anonymous callback record the outcome, since an inner class
        // can only capture effectively final locals.
        Object[] result = new Object[1];
        // The status travels as text, and the school name and phone are fixed; the complaint test
        // expects these two back as the order's complaintSchool and complaintPhone.
        ServerApi.updateExpressStatus(o.id, yid, "" + ost, con, complaint, "示范大学", "13800000001", new StatusUpdateCallback() {
            public void onSuccess() { result[0] = "done"; }
            // The error arrives as a string resource id and is resolved here, so callers compare
            // it with string(R.string...).
            public void onError(int message) { result[0] = string(message); }
        });
        // Blocks until either callback has run; if waitFor gives up the test fails here rather
        // than reading an empty slot.
        assertTrue(app.waitFor(() -> result[0] != null));
        // The "done" sentinel becomes null, so null means the move was accepted and any other
        // value is the error text, such as msg_incorrect_status or msg_operate_failed.
        return "done".equals(result[0]) ? null : (String) result[0];
    }

    /** The courier moves the order (con "courier|x" as the order board sends it). */
    static void courierMoves(AppRule app, Order o, int ost, String arg) {
        // yid is the order owner's id while con carries the courier; for example COURIER + "|0"
        // sends "10002|0". The move must be accepted.
        assertNull(move(app, o, "" + o.userId, ost, COURIER + arg, ""));
    }

    /** Pulls the list down from its top, or up from its end, past the indicator, as a finger would. */
    static void pull(AppRule app, PullToRefreshListView view, boolean down) {
        ListView list = view.getRefreshableView();
        // Scrolls to the edge where the list takes a pull: the first item for a pull down, the
        // last for a pull up.
        list.setSelection(down ? 0 : list.getCount() - 1);
        app.run(50);
        long t = SystemClock.uptimeMillis();
        // Starts at the horizontal centre, 10% from the top for a pull down or 90% for a pull up,
        // stepping 60 px toward the other side; on a 1000 px tall view a pull down runs from y 100
        // to 700.
        float x = view.getWidth() / 2f, y = view.getHeight() * (down ? 0.1f : 0.9f), step = down ? 60 : -60;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart cover 600 px, and the lift comes at 120 ms at the last point; all
        // events share downTime t, as one gesture must.
        for (int i = 1; i <= 10; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 10 * step, 0));
    }

    /** The orders the app keeps in eme_express_user. */
    static List<ExpressTake> stored() throws Exception {
        // Opens the database under the same name the app uses and reads every ExpressTake row.
        List<ExpressTake> rows = DbUtils.create(RuntimeEnvironment.getApplication(), "eme_express_user").findAll(ExpressTake.class);
        // A null result becomes an empty list, so callers can always call size().
        return rows == null ? new ArrayList<ExpressTake>() : rows;
    }

    private ExpressHistoryEvaluationActivity history() {
        ExpressHistoryEvaluationActivity h = app.launch(ExpressHistoryEvaluationActivity.class);
        // Waits until the first load has filled the list and its indicator has stopped; with no
        // orders on the server this never holds and the assert fails.
        assertTrue(app.waitFor(() -> !h.expressTakes.isEmpty() && !h.listView.isRefreshing()));
        return h;
    }

    /** The history row of the order. */
    private View row(ExpressHistoryEvaluationActivity h, Order o) {
        // Finds the row by order id rather than by position, then builds a fresh view from the
        // adapter so its text can be read without scrolling.
        for (int i = 0; i < h.expressTakes.size(); i++)
            if (h.expressTakes.get(i).getId().equals(o.id)) return h.adapter.getView(i, null, h.listView.getRefreshableView());
        // Also thrown when the order lies beyond the loaded pages, as the two oldest of twelve
        // orders do before a pull up.
        throw new AssertionError("order " + o.id + " not listed");
    }

    /** Opens the order's progress screen from the history, as a tap on its row does. */
    private ExpressOrderProcessActivity progress(Order o) {
        ExpressHistoryEvaluationActivity h = history();
        // Assumes the order is among the loaded rows; otherwise the loop runs past the list and
        // get throws.
        int position = 0;
        while (!h.expressTakes.get(position).getId().equals(o.id)) position++;
        // The position is one more than the index because the pull-to-refresh ListView holds a
        // header row before the orders, as the fragment test's HeaderViewListAdapter also shows.
        h.listView.getRefreshableView().performItemClick(null, position + 1, 0);
        // Launches the activity the tap started, from its intent, so the progress screen gets the
        // extras the history put in it.
        ExpressOrderProcessActivity p = app.launch(app.nextStartedNow());
        assertTrue(app.waitFor(() -> p.findViewById(R.id.order_process_price) != null));
        return p;
    }

    private static int timelineSize(Activity p) {
        // Counts the entries on the progress timeline; the tests expect 1 for a new order, 4 after
        // follow, take and send, and 5 after take, send and rating.
        return ((ListView) p.findViewById(R.id.order_process_price)).getAdapter().getCount();
    }

    @Test
    public void submittingChecksTheFormThenPlacesAnUntreatedOrderAndShowsTheNextStepAndThePoints() {
        app.logIn();
        ExpressActivity ex = app.launch(ExpressActivity.class);
        // The spinners are set from these two lists below, so both must have loaded first.
        assertTrue(app.waitFor(() -> ex.companies != null && ex.dormitories != null));
        EditText room = ex.findViewById(R.id.order_express_order_dorm_editText);
        EditText phone = ex.findViewById(R.id.order_express_order_phone_long);
        EditText number = ex.findViewById(R.id.order_express_order_express_num);
        View submit = ex.findViewById(R.id.order_express_order_submit_btn);
        // Room and phone come prefilled from the logged-in student.
        assertEquals("301", room.getText().toString());
        assertEquals("13800000001", phone.getText().toString());

        // Each click raises only the first failing check, in this order: empty room, a phone of
        // ten digits, an empty express number.
        room.setText("");
        submit.performClick();
        assertEquals(string(R.string.pls_input_dorm_number), toast());
        room.setText("512");
        phone.setText("1380000000");
        submit.performClick();
        assertEquals(string(R.string.input_right_phone), toast());
        phone.setText("13900000009");
        submit.performClick();
        assertEquals(string(R.string.pls_input_ex_number), toast());
        // None of the rejected submits reached the server.
        assertTrue(ExpressEndpoints.express(app.state()).orders.isEmpty());

        number.setText("SF1234567890");
        ((Spinner) ex.findViewById(R.id.order_express_order_express_company_spinner)).setSelection(1);
        ex.dormSpinner.setSelection(1);
        submit.performClick();
        // Submitting first asks for confirmation; the order goes out only after the positive
        // button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the pager holds the "send a parcel" page too, whose steps have the same ids
        View page = (View) submit.getParent();
        while (page.getParent() != ex.pager) page = (View) page.getParent();
        // page is reassigned in the loop above, so the lambda needs this final copy.
        View form = page;
        assertTrue(app.waitFor(() -> form.findViewById(R.id.order_express_step_two).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, form.findViewById(R.id.order_express_step_one).getVisibility());

        // The only order in the stub, since nothing else was placed.
        Order o = ExpressEndpoints.express(app.state()).orders.values().iterator().next();
        assertEquals(ExpressEndpoints.UNTREATED, o.status);
        assertEquals(10001, o.userId);
        assertEquals(1, o.schoolId);
        assertEquals(ex.companies.get(1).getId(), o.companyId);
        // The values typed after the failed tries, not the prefilled ones; the second dormitory
        // entry comes back as 2号楼.
        assertEquals("2号楼 512 13900000009 SF1234567890", o.dorm + " " + o.room + " " + o.longPhone + " " + o.expressNum);
        assertTrue(o.orderTime.startsWith(LocalDate.now().toString()));
        assertEquals(LocalDate.now() + " 22:00:00", o.expectTime);
        // The student's points drop from 120 by TAKE_POINTS, and the app's stored score matches
        // the server's.
        assertEquals(120 - ExpressEndpoints.TAKE_POINTS, app.student().points);
        assertEquals(app.student().points, SettingsPrefs.getUserScores());
    }

    @Test
    public void historyListsTenOrdersAPageAndStoresThemAndPullDownShowsTheirChanges() throws Exception {
        app.logIn();
        preloadCompanies(app);
        List<Order> placed = new ArrayList<>();
        // Twelve orders, more than one page of ten, with companies cycling 1 to 4 as 1 + i % 4,
        // and points reset to 100 before each one.
        for (int i = 0; i < 12; i++) {
            app.student().points = 100;
            placed.add(place(app, app.student(), 1 + i % 4, "YT" + i));
        }
        ExpressHistoryEvaluationActivity h = history();
        // The first page holds ten, newest first, with order 11 on top, and exactly those ten were
        // stored.
        assertEquals(10, h.expressTakes.size());
        assertEquals(placed.get(11).id, h.expressTakes.get(0).getId());
        assertEquals(10, stored().size());
        View first = row(h, placed.get(11));
        // For order 11 the company is 1 + 11 % 4 = 4, shown as 申通快递; a new order's status reads
        // status_delivered on this screen.
        assertEquals(string(R.string.status_delivered), text(first, R.id.text_status));
        assertEquals("申通快递", text(first, R.id.text_company));
        assertEquals("订单号 ：" + placed.get(11).id, text(first, R.id.text_id));

        // a pull up that fails ends its indicator, and the next pull asks for the same page again
        app.server().process("express/expressHistory.php", req -> Reply.error(500, "down"));
        pull(app, h.listView, false);
        assertTrue(app.waitFor(() -> string(R.string.tip_load_data_failed).equals(toast()) && !h.listView.isRefreshing()));
        ExpressEndpoints.register(app.server());
        pull(app, h.listView, false);
        // After the failed pull, this one still asks for page two and gets the two oldest orders,
        // placed.get(0) last, and the store now holds all twelve.
        assertTrue(app.waitFor(() -> h.expressTakes.size() == 12));
        assertEquals(placed.get(0).id, h.expressTakes.get(11).getId());
        assertEquals(12, stored().size());
        // A third pull up finds nothing past twelve and only shows tip_no_more_data.
        pull(app, h.listView, false);
        assertTrue(app.waitFor(() -> string(R.string.tip_no_more_data).equals(toast())));
        assertEquals(12, h.expressTakes.size());

        // The courier follows the newest order; a pull down reloads it, and the list entry, its
        // row and the stored row all take the new status with no duplicate rows.
        courierMoves(app, placed.get(11), ExpressEndpoints.FOLLOWED, "|" + LocalDate.now() + " 21:30:00");
        pull(app, h.listView, true);
        assertTrue(app.waitFor(() -> h.expressTakes.get(0).getStatus() == ExpressEndpoints.FOLLOWED));
        // FOLLOWED reads as status_created on this screen.
        assertEquals(string(R.string.status_created), text(row(h, placed.get(11)), R.id.text_status));
        assertEquals(12, h.expressTakes.size());
        assertEquals(ExpressEndpoints.FOLLOWED, DbUtils.create(RuntimeEnvironment.getApplication(), "eme_express_user")
                .findById(ExpressTake.class, placed.get(11).id).getStatus());
    }

    @Test
    public void progressShowsTheStatusTimelineAndButtonsAndCancelsOnlyAnUntreatedOrder() {
        app.logIn();
        preloadCompanies(app);
        // One order stays untreated to be cancelled, one is followed while its screen is open, and
        // one goes through followed, taken and sent.
        Order untreated = place(app, app.student(), 1, "SF1"), stale = place(app, app.student(), 2, "YT2");
        Order sent = place(app, app.student(), 3, "ZT3");
        courierMoves(app, sent, ExpressEndpoints.FOLLOWED, "|" + LocalDate.now() + " 21:30:00");
        courierMoves(app, sent, ExpressEndpoints.TAKEN, "|0");
        courierMoves(app, sent, ExpressEndpoints.SENT, "|0");
        // Points before the cancel, to check the refund below.
        int points = app.student().points;

        ExpressOrderProcessActivity p = progress(sent);
        assertEquals(string(R.string.express_order_state_send), text(p, R.id.fragment_my_order_process_tv_state));
        assertEquals("中通快递", text(p, R.id.fragment_my_order_process_tv_delivery_company));
        assertEquals(4, timelineSize(p));
        assertNotNull(p.findViewById(R.id.fragment_my_order_process_btn_confirm));
        assertNotNull(p.findViewById(R.id.fragment_my_order_process_btn_contact_expresser));
        // A sent order offers confirm and contact but not the modify_time button, which cancels an
        // untreated order below.
        assertNull(p.findViewById(R.id.fragment_my_order_process_btn_modify_time));
        // recreated by the system (a rotation), the screen still shows the same order
        Activity turned = Robolectric.buildActivity(ExpressOrderProcessActivity.class, p.getIntent()).setup().recreate().get();
        assertEquals(string(R.string.express_order_state_send), text(turned, R.id.fragment_my_order_process_tv_state));
        assertEquals(4, timelineSize(turned));

        p = progress(untreated);
        assertEquals(string(R.string.express_order_state_untreated), text(p, R.id.fragment_my_order_process_tv_state));
        assertEquals(1, timelineSize(p));
        assertNull(p.findViewById(R.id.fragment_my_order_process_btn_contact_expresser));
        p.findViewById(R.id.fragment_my_order_process_btn_modify_time).performClick();
        // p is reassigned later, so the method reference needs this final copy.
        ExpressOrderProcessActivity cancelled = p;
        assertTrue(app.waitFor(cancelled::isFinishing));
        assertEquals(string(R.string.cancel_order_success), toast());
        // A cancel marks the order CANCELLED, stamps confirmTime and gives TAKE_POINTS back to the
        // student.
        assertEquals(ExpressEndpoints.CANCELLED, untreated.status);
        assertFalse(untreated.confirmTime.isEmpty());
        assertEquals(points + ExpressEndpoints.TAKE_POINTS, app.student().points);

        // a courier follows the order while its owner looks at it: the cancel is refused
        ExpressOrderProcessActivity open = progress(stale);
        courierMoves(app, stale, ExpressEndpoints.FOLLOWED, "|" + LocalDate.now() + " 21:30:00");
        open.findViewById(R.id.fragment_my_order_process_btn_modify_time).performClick();
        assertTrue(app.waitFor(() -> string(R.string.msg_incorrect_status).equals(toast())));
        // The refused cancel shows msg_incorrect_status and keeps the screen open and the order
        // followed.
        assertFalse(open.isFinishing());
        assertEquals(ExpressEndpoints.FOLLOWED, stale.status);
    }

    @Test
    public void ownerMovesFollowTheOrdersStatus() {
        // No login here; each step goes through move with the owner's id as yid.
        Order o = place(app, app.student(), 1, "SF1");
        String owner = "" + o.userId;
        // An untreated order can be neither complained about nor rated.
        assertEquals(string(R.string.msg_incorrect_status), move(app, o, owner, ExpressEndpoints.COMPLAINED, "", "没收到"));
        assertEquals(string(R.string.msg_incorrect_status), move(app, o, owner, ExpressEndpoints.RATED, "好|5", ""));
        courierMoves(app, o, ExpressEndpoints.TAKEN, "|0");
        // Once taken, cancel and rating are refused with msg_incorrect_status.
        assertEquals(string(R.string.msg_incorrect_status), move(app, o, owner, ExpressEndpoints.CANCELLED, "", ""));
        assertEquals(string(R.string.msg_incorrect_status), move(app, o, owner, ExpressEndpoints.RATED, "好|5", ""));
        // A non-owner id or an empty complaint text fails with msg_operate_failed instead, and
        // neither changes the status.
        assertEquals(string(R.string.msg_operate_failed), move(app, o, "10002", ExpressEndpoints.COMPLAINED, "", "没收到"));
        assertEquals(string(R.string.msg_operate_failed), move(app, o, owner, ExpressEndpoints.COMPLAINED, "", ""));
        assertEquals(ExpressEndpoints.TAKEN, o.status);
        // a complaint may still be followed by a rating
        assertNull(move(app, o, owner, ExpressEndpoints.COMPLAINED, "", "没收到"));
        assertNull(move(app, o, owner, ExpressEndpoints.RATED, "还是送到了|2", ""));
        // The star is the number after the bar in con: "还是送到了|2" gives 2.
        assertEquals(2, o.star);
    }

    @Test
    public void aComplaintSendsItsTextAndTheHistoryShowsIt() {
        app.logIn();
        preloadCompanies(app);
        Order o = place(app, app.student(), 1, "SF1");
        courierMoves(app, o, ExpressEndpoints.TAKEN, "|0");
        ExpressOrderProcessActivity p = progress(o);
        // A taken order reads express_order_state_took.
        assertEquals(string(R.string.express_order_state_took), text(p, R.id.fragment_my_order_process_tv_state));
        p.findViewById(R.id.fragment_my_order_process_tv_complain).performClick();
        ExpressComplainActivity complain = app.launch(app.nextStartedNow());

        complain.findViewById(R.id.btn_complain_submit).performClick();
        // Empty text is refused with a toast before anything is sent.
        assertEquals(string(R.string.info_complain_empty), toast());
        ((EditText) complain.findViewById(R.id.express_complain_remark)).setText("快递员说已取件，但一直没送到");
        complain.findViewById(R.id.btn_complain_submit).performClick();
        // On success the screen starts the history and finishes.
        Intent back = app.nextStarted();
        assertEquals(ExpressHistoryEvaluationActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(complain.isFinishing());
        assertEquals(ExpressEndpoints.COMPLAINED, o.status);
        // The text as typed, then the school name and phone sent with it.
        assertEquals("快递员说已取件，但一直没送到 示范大学 13800000001", o.complaint + " " + o.complaintSchool + " " + o.complaintPhone);

        ExpressHistoryEvaluationActivity h = app.launch(back);
        assertTrue(app.waitFor(() -> !h.expressTakes.isEmpty()));
        // A complained order reads 已申诉 in the history.
        assertEquals("已申诉", text(row(h, o), R.id.text_status));
    }

    @Test
    public void aDeliveredOrderIsRatedAndItsProgressShowsTheRating() {
        app.logIn();
        preloadCompanies(app);
        Order o = place(app, app.student(), 1, "SF1");
        courierMoves(app, o, ExpressEndpoints.TAKEN, "|0");
        courierMoves(app, o, ExpressEndpoints.SENT, "|0");
        // Confirm on a sent order opens the rating screen.
        progress(o).findViewById(R.id.fragment_my_order_process_btn_confirm).performClick();
        ExpressEvaluationActivity rate = app.launch(app.nextStartedNow());
        ((RatingBar) rate.findViewById(R.id.express_evaluation_rating)).setRating(4);
        ((EditText) rate.findViewById(R.id.express_evaluation_comment)).setText("送得很快");
        rate.findViewById(R.id.express_evaluation_submit).performClick();
        // Waits for the rating to reach the server before checking its star and comment.
        assertTrue(app.waitFor(() -> o.status == ExpressEndpoints.RATED));
        assertEquals(4, o.star);
        assertEquals("送得很快", o.comment);
        // Success shows a dialog whose positive button leads to the history.
        assertTrue(app.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && string(R.string.tip_evaluation_success)
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(ExpressHistoryEvaluationActivity.class.getName(), app.nextStarted().getComponent().getClassName());

        ExpressOrderProcessActivity p = progress(o);
        assertEquals(4, (int) ((RatingBar) p.findViewById(R.id.fragment_my_order_process_rt_rate_bar)).getRating());
        assertEquals("送得很快", text(p, R.id.fragment_my_order_process_tv_order_rate_info));
        // The rating appears on the progress screen as its bar, its text and one more timeline
        // entry.
        assertEquals(5, timelineSize(p));
    }

    @Test
    public void contactShowsTheCourierAndTheSchoolPhonesAndOpensTheChat() {
        app.logIn();
        preloadCompanies(app);
        Order o = place(app, app.student(), 1, "SF1");
        // A followed order offers contact on its progress screen.
        courierMoves(app, o, ExpressEndpoints.FOLLOWED, "|" + LocalDate.now() + " 21:30:00");
        progress(o).findViewById(R.id.fragment_my_order_process_btn_contact_expresser).performClick();
        ExpressContactActivity contact = app.launch(app.nextStartedNow());
        // The sender line is the label followed by the courier's id, 10002.
        assertEquals(string(R.string.exp_contact_sender) + COURIER, text(contact, R.id.express_contact_sender));
        // The school block becomes visible later, so the wait comes before its phones are read.
        assertTrue(app.waitFor(() -> contact.findViewById(R.id.express_contact_school).getVisibility() == View.VISIBLE));
        assertEquals(string(R.string.exp_school_long_phone) + "01062750001", text(contact, R.id.express_contact_long_phone));
        assertEquals(string(R.string.exp_school_short_phone) + "660001", text(contact, R.id.express_contact_short_phone));
        contact.findViewById(R.id.express_contact_chat).performClick();
        Intent chat = app.nextStartedNow();
        assertEquals(MsgChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the courier's id as mSenderId.
        assertEquals(COURIER, chat.getIntExtra("mSenderId", 0));
    }

    @Test
    public void theHistoryFragmentListsTheUsersOrdersStoresThemAndATapOpensTheProgress() throws Exception {
        app.logIn();
        preloadCompanies(app);
        Order first = place(app, app.student(), 1, "SF1"), second = place(app, app.student(), 2, "YT2");
        courierMoves(app, second, ExpressEndpoints.FOLLOWED, "|" + LocalDate.now() + " 21:30:00");
        // A bare Activity hosts the fragment, committed at once so its views exist for the lookups
        // below.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new ExpressHistoryOrderFragment()).commitNow();
        ListView list = ((PullToRefreshListView) host.findViewById(R.id.orders_express_pullrefresh_listview_history_orders)).getRefreshableView();
        // The pull-to-refresh list wraps the adapter with its header, so the rows come from the
        // wrapped adapter.
        BaseAdapter rows = (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertTrue(app.waitFor(() -> rows.getCount() == 2));
        View row = rows.getView(0, null, list);
        // Newest first: row 0 is the second order, company 2, followed; row 1 is the first,
        // untreated.
        assertEquals(app.state().company(2).name(), text(row, R.id.company));
        // FOLLOWED reads as express_order_state_focused in this fragment.
        assertEquals(string(R.string.express_order_state_focused), text(row, R.id.status));
        assertEquals("订单号 ：" + second.id, text(row, R.id.order_no));
        assertEquals(string(R.string.express_order_state_untreated), text(rows.getView(1, null, list), R.id.status));
        assertEquals(2, stored().size());

        // Position 2 skips the header and picks row 1, the first order, whose id travels as
        // orderId.
        list.performItemClick(null, 2, 0);
        Intent progress = app.nextStartedNow();
        assertEquals(ExpressOrderProcessActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals(first.id, progress.getStringExtra("orderId"));
    }

    @Test
    public void theHistoryFragmentEndsItsDialogWithoutAUserAndAPullAfterAnEmptyListShowsTheNewOrder() {
        // Without a login the fragment closes its dialog, and a pull down only stops its
        // indicator.
        Activity guest = Robolectric.buildActivity(Activity.class).setup().get();
        guest.getFragmentManager().beginTransaction().add(android.R.id.content, new ExpressHistoryOrderFragment()).commitNow();
        PullToRefreshListView pulled = guest.findViewById(R.id.orders_express_pullrefresh_listview_history_orders);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pull(app, pulled, true);
        assertTrue(app.waitFor(() -> !pulled.isRefreshing()));

        app.logIn();
        preloadCompanies(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new ExpressHistoryOrderFragment()).commitNow();
        PullToRefreshListView view = host.findViewById(R.id.orders_express_pullrefresh_listview_history_orders);
        // After login an empty history shows express_orders_no_more and stops the indicator.
        assertTrue(app.waitFor(() -> string(R.string.express_orders_no_more).equals(toast()) && !view.isRefreshing()));
        Order o = place(app, app.student(), 1, "SF1");
        // A pull down picks up the order placed after the empty load.
        pull(app, view, true);
        BaseAdapter rows = (BaseAdapter) ((HeaderViewListAdapter) view.getRefreshableView().getAdapter()).getWrappedAdapter();
        assertTrue(app.waitFor(() -> rows.getCount() == 1 && !view.isRefreshing()));
        assertEquals("订单号 ：" + o.id, text(rows.getView(0, null, view.getRefreshableView()), R.id.order_no));
    }

    @Test
    public void theSendPageShowsItsFormAndItsConfirmShowsTheNextStepWhichOpensTheHistory() {
        app.logIn();
        ExpressActivity ex = app.launch(ExpressActivity.class);
        // The right tab moves the pager to page 1, the send page.
        ex.tabRight.performClick();
        assertEquals(1, ex.pager.getCurrentItem());
        View confirm = ex.findViewById(R.id.order_express_confirm_btn);
        View page = (View) confirm.getParent();
        while (page.getParent() != ex.pager) page = (View) page.getParent();
        // The greeting begins with the nickname, and the pick address shows 待填充.
        assertTrue(text(page, R.id.order_express_hello_text).startsWith("NICK , "));
        assertEquals("待填充", text(page, R.id.dispatch_pick_address));
        // Confirm switches steps without placing any order.
        confirm.performClick();
        assertEquals(View.GONE, page.findViewById(R.id.order_express_step_one).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.order_express_step_two).getVisibility());
        assertTrue(ExpressEndpoints.express(app.state()).orders.isEmpty());
        // The history link starts the history while the parcel screen stays open.
        page.findViewById(R.id.order_express_see_order_history).performClick();
        assertEquals(ExpressHistoryEvaluationActivity.class.getName(), app.nextStartedNow().getComponent().getClassName());
        assertFalse(ex.isFinishing());
    }
}
