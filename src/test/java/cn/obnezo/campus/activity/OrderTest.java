/*
 * Covers mall orders end to end against the stub mall: checkout from the cart, order totals and
 * stock, payment, the paged order list, cancelling, confirming and rating. logIn writes the seed
 * student straight into UserDao and the preferences without a network login. submit and order
 * place orders through ServerApi and wait for the callback. openOrder opens the detail screen and
 * waits until it shows the expected state. Mall state is read and changed directly through mall(),
 * for example to move an order to PAID or TO_RATE before the screens are checked.
 */
package cn.obnezo.campus.activity;

import static cn.obnezo.campus.AppRule.string;
import static cn.obnezo.campus.AppRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.obnezo.campus.AppRule;
import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.CodeCallback;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.callback.TextCallback;
import cn.obnezo.campus.model.TrolleyInfo;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.model.UserAddress;
import cn.obnezo.campus.pay.alipay.AlipayActivity;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import stubserver.MallEndpoints;
import stubserver.PayEndpoints;
import stubserver.State;

/** Mall orders: place, pay, list, detail (cancel, confirm), rate. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * The barcodes that the submit asserts tie to stub goods: CHIPS to id 101, TEA to 102 and
     * BISCUITS to 103, as the stock checks show.
     */
    static final String CHIPS = "6901234500011", TEA = "6901234500028", BISCUITS = "6901234500035", TISSUES = "6901234500059";

    private MallEndpoints.MallState mall() {
        return MallEndpoints.mall(app.state());
    }

    /** The seed student, logged in as the app stores it. */
    private void logIn() {
        State.User s = app.student();
        User u = new User();
        u.setId(s.id);
        u.setName(s.name);
        u.setPhone(s.phone);
        u.setSchID(s.schoolId);
        u.setSchname(app.state().school(s.schoolId).name());
        u.setDormitory(s.dormitory);
        u.setRoom(s.room);
        UserDao.getInstance(RuntimeEnvironment.getApplication()).saveOrUpdate(u);
        // The user row is saved before the preferences point at its id and mark the login, so the
        // screens find a complete user.
        SettingsPrefs.setUserId(s.id);
        SettingsPrefs.setLogin(true);
    }

    /** Submits an order of (barcode, amount) pairs through ServerApi; the order number, or the error's message id. */
    private Object submit(String... barcodeAmount) {
        List<Map<String, String>> goods = new ArrayList<>();
        for (int i = 0; i < barcodeAmount.length; i += 2) {
            Map<String, String> m = new HashMap<>();
            m.put("id", barcodeAmount[i]);
            m.put("count", barcodeAmount[i + 1]);
            goods.add(m);
        }
        // A one-element array lets the anonymous callback hand back its result; onSuccess stores a
        // String order number and onError an Integer message id.
        Object[] result = new Object[1];
        State.User s = app.student();
        ServerApi.submitOrder("" + s.id, new UserAddress(s.name, s.schoolId, s.phone, "", s.dormitory, s.room), goods,
                new TextCallback() {
                    public void onSuccess(String orderId) { result[0] = orderId; }
                    public void onError(int messageId) { result[0] = messageId; }
                });
        assertTrue(app.waitFor(() -> result[0] != null));
        return result[0];
    }

    private String order(String... barcodeAmount) {
        // Casting to String makes a rejected order fail the test at once with a
        // ClassCastException.
        return (String) submit(barcodeAmount);
    }

    private OrderInfoActivity openOrder(String number, int stateText) {
        OrderInfoActivity info = app.launch(new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class)
                .putExtra("number", number));
        // Waits until the detail screen's state text equals the given string resource, so the
        // order has loaded before the caller asserts.
        assertTrue(app.waitFor(() -> string(stateText).equals(info.stateText.getText().toString())));
        return info;
    }

    @Test
    public void checkoutPlacesTheOrderFromTheServerGoodsTakesTheStockAndOpensPayment() throws Exception {
        logIn();
        // The third argument marks whether the row is selected; the row added with false should
        // stay in the cart after checkout.
        ShopTest.putInCart(ShopTest.goods(app.state(), 101), 2, true);
        ShopTest.putInCart(ShopTest.goods(app.state(), 102), 1, true);
        ShopTest.putInCart(ShopTest.goods(app.state(), 202), 1, false);
        ShoppingTrolleyActivity cart = app.launch(ShoppingTrolleyActivity.class);
        cart.bottomBar.performClick();
        ShadowActivity.IntentForResult toOrder = shadowOf(cart).getNextStartedActivityForResult();
        // getNextStartedActivityForResult only reads the activity's shadow, so the same start is
        // also taken off the application's list; otherwise the next nextStarted would return it
        // instead of PayActivity.
        app.nextStartedNow();   // the same start, in the application's list
        GenerateOrderActivity confirm = app.launch(toOrder.intent);
        // 2 × 4.50 for goods 101 plus 1 × 3.20 for goods 102 gives 12.20, shown as "￥12.2".
        assertEquals("￥12.2", text(confirm, R.id.generate_order_total));
        assertEquals("示范大学1号楼301", text(confirm, R.id.generate_order_address));

        confirm.findViewById(R.id.generate_order_submit).performClick();
        Intent pay = app.nextStarted();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        MallEndpoints.Order o = mall().order(pay.getStringExtra("orderID"));
        assertEquals(MallEndpoints.UNPAID, o.state);
        assertEquals(new BigDecimal("12.20"), o.total);
        assertEquals(3, o.amount());
        // The stock drops when the order is placed: 20 − 2 = 18 for goods 101 and 48 − 1 = 47 for
        // goods 102.
        assertEquals(18, mall().goods.get(101).stock);
        assertEquals(47, mall().goods.get(102).stock);

        // The ordered rows leave the cart, the others stay.
        shadowOf(cart).receiveResult(toOrder.intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        assertTrue(cart.isFinishing());
        List<TrolleyInfo> left = DbUtils.create(RuntimeEnvironment.getApplication(), "eme_trolley.db").findAll(TrolleyInfo.class);
        assertEquals(1, left.size());
        assertEquals("抽纸", left.get(0).getTile());
    }

    @Test
    public void anOrdersTotalAddsItsLinesAtTheServerPricesAndTheStockLimitsIt() {
        logIn();
        String number = order(CHIPS, "2", TEA, "1", CHIPS, "1");
        MallEndpoints.Order o = mall().order(number);
        assertEquals(new BigDecimal("16.70"), o.total);   // 3 × 4.50 + 3.20
        // The two CHIPS entries merge into one line of 3, so there are two lines, and 101's stock
        // falls from 20 to 17.
        assertEquals(2, o.lines.size());
        assertEquals(17, mall().goods.get(101).stock);

        assertEquals(R.string.cant_meet_goods_last, submit(BISCUITS, "4"));   // 3 in stock
        assertEquals(3, mall().goods.get(103).stock);
        // The rejected order takes no stock and adds no order, so only the first order exists.
        assertEquals(1, mall().orders.size());
    }

    @Test
    public void payingGoesThroughTheBillingStandInAndTheOrderStaysUnpaid() {
        logIn();
        String number = order(CHIPS, "1");
        PayActivity pay = app.launch(new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("orderID", number));
        pay.findViewById(R.id.pay_alipay).performClick();
        ShadowActivity.IntentForResult toAlipay = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(AlipayActivity.class.getName(), toAlipay.intent.getComponent().getClassName());

        AlipayActivity alipay = app.launch(toAlipay.intent);
        alipay.findViewById(R.id.alipay_pay_button).performClick();
        // The pay screen ends with a "not done" result, and the signed order string names this
        // order as out_trade_no, so the order stays UNPAID.
        assertTrue(app.waitFor(() -> text(alipay, R.id.alipay_result).startsWith(string(R.string.uc_pay_not_done))));
        assertTrue(PayEndpoints.pay(app.state()).signedOrders.get(0).contains("out_trade_no=\"" + number + "\""));
        assertEquals(MallEndpoints.UNPAID, mall().order(number).state);

        alipay.findViewById(R.id.back).performClick();
        // Passes the pay screen's result code with no data back to PayActivity, which then shows
        // the unpaid text.
        shadowOf(pay).receiveResult(toAlipay.intent, shadowOf(alipay).getResultCode(), null);
        assertEquals(string(R.string.shop_pay_unpaid), text(pay, R.id.pay_state));
    }

    @Test
    public void orderListLoadsTenAtATimeNewestFirstAndOpensAnOrder() {
        logIn();
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < 12; i++) numbers.add(order(TISSUES, "1"));
        ViewOrderInfoActivity list = app.launch(ViewOrderInfoActivity.class);
        // Twelve orders but a first page of ten; newest first, so the last order placed comes at
        // index 0.
        assertTrue(app.waitFor(() -> list.orders != null && list.orders.size() == 10));
        assertEquals(numbers.get(11), list.orders.get(0).getNumber());
        View row = list.adapter.getView(0, null, list.listView);
        assertEquals("共1件商品", ((TextView) row.findViewById(R.id.order_address_text_view)).getText().toString());
        // One pack of tissues at 2.80 gives the one-item count and fee texts.
        assertEquals("2.80元", ((TextView) row.findViewById(R.id.order_fee_text_view)).getText().toString());

        pullUp(list);
        assertTrue(app.waitFor(() -> list.orders.size() == 12));
        // The second page adds the two oldest, and the very first order ends up at index 11.
        assertEquals(numbers.get(0), list.orders.get(11).getNumber());
        pullUp(list);
        // A third pull finds no more orders, shows the no-data toast and leaves the list at 12.
        assertTrue(app.waitFor(() -> string(R.string.no_data).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(12, list.orders.size());

        // Position 1 is expected to open orders index 0, the newest order.
        list.listView.performItemClick(null, 1, 0);
        Intent open = app.nextStartedNow();
        assertEquals(OrderInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(numbers.get(11), open.getStringExtra("number"));
    }

    /** Scrolls the order list to its end and pulls it up past the footer, as a finger would. */
    private void pullUp(ViewOrderInfoActivity list) {
        // The pull-up only starts once the list is scrolled to its last row; 50 ms lets the
        // selection settle.
        list.listView.setSelection(list.listView.getCount() - 1);
        app.run(50);
        View v = list.pullRefreshList;
        long t = SystemClock.uptimeMillis();
        // Starts at 90% of the view's height and moves up 60 px every 10 ms for ten steps, lifting
        // 600 px above the start.
        float x = v.getWidth() / 2f, y = v.getHeight() * 0.9f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    @Test
    public void orderDetailCancelsAnUnpaidOrderOnly() {
        logIn();
        String number = order(CHIPS, "2", TEA, "1");
        OrderInfoActivity info = openOrder(number, R.string.order_not_confirm);
        // Two CHIPS plus one TEA again comes to 12.20, shown as "￥12.2".
        assertEquals("￥12.2", info.priceText.getText().toString());
        assertEquals("示范大学1号楼301", info.addressText.getText().toString());
        assertEquals(mall().order(number).time, info.orderTimeText.getText().toString());

        info.contactLayout.performClick();   // 取消订单
        assertTrue(app.waitFor(() -> string(R.string.txt_order_cancled_local).equals(info.stateText.getText().toString())));
        assertEquals(MallEndpoints.CANCELLED, mall().order(number).state);
        // Cancelling gives the stock back: 101 returns to 20 and 102 to 48.
        assertEquals(20, mall().goods.get(101).stock);
        assertEquals(48, mall().goods.get(102).stock);

        String paid = order(TEA, "1");
        // The stub order is set to PAID directly, with no payment made.
        mall().order(paid).state = MallEndpoints.PAID;
        OrderInfoActivity shown = openOrder(paid, R.string.order_not_express);
        assertEquals(View.INVISIBLE, shown.contactLayout.getVisibility());
        for (String n : new String[] {paid, number}) {
            int[] error = new int[1];
            // Neither the paid order nor the one already cancelled may be cancelled; onStatus sets
            // −1 so a success fails the equality, and 0 means no answer yet.
            ServerApi.cancelOrder(n, new CodeCallback() {
                public void onStatus(int status) { error[0] = -1; }
                public void onError(int messageId) { error[0] = messageId; }
            });
            assertTrue(app.waitFor(() -> error[0] != 0));
            assertEquals(R.string.cant_get_order_info, error[0]);
        }
        // The refused cancel leaves the paid order PAID.
        assertEquals(MallEndpoints.PAID, mall().order(paid).state);
    }

    @Test
    public void confirmingAReceivedOrderOpensTheRatingWhichCompletesIt() {
        logIn();
        String number = order(TEA, "2");
        // The stub order is put straight into the state that awaits a rating, so the detail screen
        // offers confirmation.
        mall().order(number).state = MallEndpoints.TO_RATE;
        OrderInfoActivity info = openOrder(number, R.string.order_info_waiting_for_rate);
        info.payLayout.performClick();
        ShadowActivity.IntentForResult toRate = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(ComfirmRateActivity.class.getName(), toRate.intent.getComponent().getClassName());

        ComfirmRateActivity rate = app.launch(toRate.intent);
        rate.serviceRating.setRating(5);
        rate.speedRating.setRating(4);
        rate.attitudeRating.setRating(3);
        rate.remarkEdit.setText("送货很快");
        rate.findViewById(R.id.btn_comfirm_rate).performClick();
        assertTrue(app.waitFor(rate::isFinishing));
        assertEquals(string(R.string.comment_success), ShadowToast.getTextOfLatestToast());
        // The three ratings and the remark are stored as one Rating value, and the order becomes
        // COMPLETED.
        assertEquals(new MallEndpoints.Rating(5, 4, 3, "送货很快"), mall().order(number).rating);
        assertEquals(MallEndpoints.COMPLETED, mall().order(number).state);

        // Feeding the rating screen's result back to the detail screen makes it reload, show the
        // thanks text and hide the confirm button.
        shadowOf(info).receiveResult(toRate.intent, shadowOf(rate).getResultCode(), null);
        assertTrue(app.waitFor(() -> string(R.string.order_info_thanks_remarker).equals(info.stateText.getText().toString())));
        assertEquals(View.INVISIBLE, info.payLayout.getVisibility());

        // An order is rated once.
        ComfirmRateActivity again = app.launch(toRate.intent);
        again.findViewById(R.id.btn_comfirm_rate).performClick();
        // A second rating is refused with the no-data toast, the screen stays open and the first
        // rating is kept.
        assertTrue(app.waitFor(() -> string(R.string.no_data).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(again.isFinishing());
        assertNotNull(mall().order(number).rating);
    }
}
