/*
 * Checks ShopFragment's list of nearby deals and the ShoppingMessageActivity that opens one deal.
 * The list is compared by deal ids in adapter order while the sort spinner and relocation reorder
 * it. One deal's prices are then checked, and two timing checks follow: the deal fetch must not
 * block the screen, and removing the fragment must stop the pending location fix.
 * AppConfig.debugEnabled and ShoppingMessageManger.deals are static, so the test sets them itself
 * and restore resets them afterwards.
 */
package cn.obnezo.campus.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import com.baidu.location.LocationClient;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.obnezo.campus.AppConfig;
import cn.obnezo.campus.AppRule;
import cn.obnezo.campus.R;
import cn.obnezo.campus.activity.ShoppingMessageActivity;
import cn.obnezo.campus.location.LocationReceiver;
import cn.obnezo.campus.model.ShoppingMessageManger;
import stubserver.Reply;

/** Nearby deals: ShopFragment's list from the deal service, and one deal in ShoppingMessageActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShopDealsTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Resets the static state, so later tests in the same process start outside debug mode and
     * with no held deals.
     */
    @After
    public void restore() {
        AppConfig.debugEnabled = false;
        ShoppingMessageManger.deals = new ArrayList<>();
    }

    /**
     * Returns an empty list while no adapter is set, so waitFor can poll before the first load.
     */
    private static List<String> shownIds(ShopFragment shop) {
        List<String> ids = new ArrayList<>();
        if (shop.listView.getAdapter() != null)
            for (int i = 0; i < shop.listView.getAdapter().getCount(); i++) ids.add(shop.shopAdapter.getIdInformation(i));
        return ids;
    }

    @Test
    public void dealsFollowTheSortAndTheLocationAndOneDealOpensWithItsPrices() {
        // Starts with no held deals, so the list must come from the service.
        ShoppingMessageManger.deals = new ArrayList<>();
        AppConfig.debugEnabled = true;   // the fragment reloads on a spinner choice only then
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShopFragment shop = new ShopFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();

        // 全国 / 购物 / 随意: the service's own order.
        assertTrue(app.waitFor(() -> shownIds(shop).equals(List.of("1-1002", "1-1003", "2-2001"))));
        // Lets the first load settle before the spinner changes. Otherwise the next wait could see
        // the initial load rather than the sorted reload.
        app.run(300);
        Spinner sort = (Spinner) shop.getView().findViewById(R.id.third_spinner);
        sort.setSelection(1);   // 价格低
        // Sorted by price, 1-1003 moves from second place to last.
        assertTrue(app.waitFor(() -> shownIds(shop).equals(List.of("1-1002", "2-2001", "1-1003"))));

        shop.getView().findViewById(R.id.relocate).performClick();   // the location device's default fix (Dongcheng)
        app.run(100);
        sort.setSelection(3);   // 距离最近
        // After relocating, sorting by distance puts 1-1003 first.
        assertTrue(app.waitFor(() -> shownIds(shop).equals(List.of("1-1003", "1-1002", "2-2001"))));

        // Position 1 in the distance order is 1-1002.
        shop.listView.performItemClick(null, 1, 0);
        Intent open = app.nextStartedNow();
        assertEquals(ShoppingMessageActivity.class.getName(), open.getComponent().getClassName());
        ShoppingMessageActivity deal = app.launch(open);
        assertTrue(app.waitFor(() -> "35".equals(((TextView) deal.findViewById(R.id.shopping_message_price)).getText().toString())));
        // The prices are consistent: original 50, and 50 minus the 15 off in the description gives
        // the shown 35.
        assertEquals("50元", ((TextView) deal.findViewById(R.id.shopping_message_price1)).getText().toString());
        assertEquals("满50元减15元", ((TextView) deal.findViewById(R.id.shopping_message_description)).getText().toString());

        // the deal is fetched off the main thread: the screen is up before the service answers
        CountDownLatch up = new CountDownLatch(1);
        AtomicBoolean answeredAfter = new AtomicBoolean();
        // This handler blocks until the latch is released, for at most 5 seconds. It records
        // whether the release came in time, then answers not found.
        app.server().on("api.dianping.com", "/v1/deal/get_single_deal", req -> {
            answeredAfter.set(up.await(5, TimeUnit.SECONDS));
            return Reply.notFound();
        });
        // If the fetch ran on the main thread, launch could not return before the handler
        // answered. countDown would then come too late, await would time out, and answeredAfter
        // would stay false.
        app.launch(open);
        up.countDown();
        assertTrue(app.waitFor(answeredAfter::get));

        // leaving the screen before a new fix comes stops the location: no fix reaches the gone screen
        int toasts = ShadowToast.shownToastCount();
        shop.getView().findViewById(R.id.relocate).performClick();
        // Removing the fragment right after the relocate click means the next fix can only arrive
        // after it is gone.
        host.getFragmentManager().beginTransaction().remove(shop).commitNow();
        app.run(100);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aFixWithoutAnAddressIsAFailure() {
        List<String> ready = new ArrayList<>();
        // A bare client on the application context, with a LocationReceiver whose callback
        // collects each address it is handed.
        LocationClient client = new LocationClient(RuntimeEnvironment.getApplication());
        client.registerLocationListener(new LocationReceiver((lng, lat, addr) -> ready.add(addr), RuntimeEnvironment.getApplication()));
        // The fix carries no address, so the receiver treats it as a failure: the callback is
        // never called, and the failure toast is shown.
        client.start();   // no address asked for
        app.run(100);
        assertTrue(ready.isEmpty());
        assertEquals("获取位置失败", ShadowToast.getTextOfLatestToast());
    }
}
