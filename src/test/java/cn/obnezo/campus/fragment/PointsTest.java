/*
 * Exercises UserExperienceActivity, the points screen, for a logged-in student. openPoints waits
 * until the title shows the server's total of 120, and only then clicks anything. History and
 * redeem open as fragments inside R.id.experience_layout, while about and payment start
 * activities. The history test puts the server's records out of order, then checks the shown order
 * and the local ScoresRecord cache. The buying test walks through to AlipayActivity and checks
 * that an unpaid order leaves both the total and the record count unchanged.
 */
package cn.obnezo.campus.fragment;

import static cn.obnezo.campus.AppRule.string;
import static cn.obnezo.campus.AppRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.DbUtils;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.obnezo.campus.AppRule;
import cn.obnezo.campus.R;
import cn.obnezo.campus.activity.UrlActivity;
import cn.obnezo.campus.activity.UserExperienceActivity;
import cn.obnezo.campus.model.ScoresRecord;
import cn.obnezo.campus.pay.alipay.AlipayActivity;
import stubserver.PayEndpoints;
import stubserver.UserEndpoints;

/** My points (UserExperienceActivity): the total, the history newest first, the about page, buying points. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    /**
     * Gives each test the server, its state, login, launching and the queue of started intents.
     */
    @Rule
    public final AppRule app = new AppRule();

    /**
     * Returns whichever fragment was opened last in the experience container, or null if none is
     * there.
     */
    private static Fragment shown(Activity a) {
        return a.getFragmentManager().findFragmentById(R.id.experience_layout);
    }

    /**
     * Logging in comes first, because the screen loads the logged-in student's points. The title
     * wait makes sure the server's total has arrived before callers click anything.
     */
    private UserExperienceActivity openPoints() {
        app.logIn();
        UserExperienceActivity points = app.launch(UserExperienceActivity.class);
        assertTrue(app.waitFor(() -> (string(R.string.app_my_score) + " : 120").equals(text(points.getWindow().getDecorView(), R.id.titleText))));
        return points;
    }

    @Test
    public void pointsHistoryIsCachedAndShownNewestFirst() throws Exception {
        // the server's lines out of time order: the app orders them itself
        List<UserEndpoints.ScoreRecord> records = UserEndpoints.centre(app.state()).records;
        // Moves the second record to the end of the server's list. The shown order below is
        // therefore the app's own sorting.
        records.add(records.remove(1));
        UserExperienceActivity points = openPoints();

        points.findViewById(R.id.history).performClick();
        // Gives the fragment transaction and its load a chance to start before the fragment is
        // looked up.
        app.run(100);
        ListView list = ((PointsHistoryFragment) shown(points)).getView().findViewById(R.id.list_view);
        // Seven rows: five sign-ins, one share and one registration.
        assertTrue(app.waitFor(() -> list.getAdapter().getCount() == 7));
        ListAdapter rows = list.getAdapter();
        // Newest first. The values add up to the title's total: 5 × 2 + 10 + 100 = 120.
        String[][] expected = {
                {"2015-09-09 22:45:00", string(R.string.user_point_way_sign), "2"},
                {"2015-09-08 09:10:33", string(R.string.user_point_way_sign), "2"},
                {"2015-09-06 12:20:05", string(R.string.user_point_way_sign), "2"},
                {"2015-09-05 07:58:40", string(R.string.user_point_way_sign), "2"},
                {"2015-09-04 08:01:12", string(R.string.user_point_way_sign), "2"},
                {"2015-09-03 20:15:00", string(R.string.user_point_way_share), "10"},
                {"2015-09-01 09:30:00", string(R.string.user_point_way_register), "100"}};
        for (int i = 0; i < expected.length; i++) {
            // A null convertView builds each row fresh, so no row reuses another's fields.
            View row = rows.getView(i, null, list);
            assertEquals(expected[i][0], text(row, R.id.points_history_item_time));
            assertEquals(expected[i][1], text(row, R.id.points_history_item_way));
            assertEquals(expected[i][2], text(row, R.id.points_history_item_value));
        }
        // Every shown row is also stored locally, so the cache holds the same 7 records.
        List<ScoresRecord> cached = DbUtils.create(points, ScoresRecord.DB_NAME).findAll(ScoresRecord.class);
        assertEquals(7, cached.size());

        // Pops the history fragment to get back to the menu, where the about button lives.
        points.getFragmentManager().popBackStackImmediate();
        points.findViewById(R.id.about).performClick();
        Intent about = app.nextStartedNow();
        assertEquals(UrlActivity.class.getName(), about.getComponent().getClassName());
        // app.get fetches the page named by the "URL" extra; that page must contain the about
        // title.
        assertTrue(app.get(about.getStringExtra("URL")).contains(string(R.string.app_about_title)));
    }

    @Test
    public void buyingPointsGoesToThePaymentWhichIsNotPaidSoNoPointsAreAdded() {
        UserExperienceActivity points = openPoints();
        points.findViewById(R.id.redeem).performClick();
        app.run(100);
        View redeem = shown(points).getView();
        // Confirming with no option chosen only toasts, and nothing is started.
        redeem.findViewById(R.id.confirm_button).performClick();
        assertEquals("请选择米粒", ShadowToast.getTextOfLatestToast());

        // The first child of exchange_huafei is chosen by a lone ACTION_DOWN at (0, 0). The
        // confirm that follows proceeds, which shows that this touch alone selects the option.
        View hundred = ((RelativeLayout) redeem.findViewById(R.id.exchange_huafei)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        hundred.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        redeem.findViewById(R.id.confirm_button).performClick();
        Intent toPay = app.nextStartedNow();
        assertEquals(AlipayActivity.class.getName(), toPay.getComponent().getClassName());

        AlipayActivity pay = app.launch(toPay);
        // The price of 10 shown here must match the signed order's total_fee checked below.
        assertEquals(string(R.string.uc_pay_price, "10"), text(pay.getWindow().getDecorView(), R.id.alipay_price));
        pay.findViewById(R.id.alipay_pay_button).performClick();
        // The payment attempt ends as not done, and the result text starts with uc_pay_not_done.
        assertTrue(app.waitFor(() -> text(pay.getWindow().getDecorView(), R.id.alipay_result).startsWith(string(R.string.uc_pay_not_done))));
        assertTrue(PayEndpoints.pay(app.state()).signedOrders.get(0).contains("total_fee=\"10\""));
        assertFalse(pay.isFinishing());
        // The total stays 120 and student 10001 still has 7 records, so nothing is credited while
        // the order is unpaid.
        assertEquals(120, app.student().points);
        assertEquals(7, UserEndpoints.centre(app.state()).of(10001).size());
    }
}
