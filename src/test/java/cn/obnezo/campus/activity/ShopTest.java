/*
 * Drives the shop screens (goods details, themed goods, search) and the shopping cart against the
 * stub server, and checks both the toasts shown and the rows the cart keeps in its own database.
 * Goods come from the stub server's mall state, turned into the same GoodsInfo the app parses, so
 * each screen sees what the server would list. Cart rows are either written directly by putInCart
 * or produced by the screens, then read back through cartDb and cartRow. Count and total are
 * stored as strings, so every check compares exact text.
 */
package cn.obnezo.campus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.obnezo.campus.AppRule;
import cn.obnezo.campus.R;
import cn.obnezo.campus.model.GoodsInfo;
import cn.obnezo.campus.model.TrolleyInfo;
import stubserver.MallEndpoints;
import stubserver.State;

/** The shop's goods screens and the cart (eme_trolley.db). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Gives each test a fresh app with stub state, launch helpers, a step runner and a wait
     * helper; all server data below comes from this rule.
     */
    @Rule
    public final AppRule app = new AppRule();

    /** A goods item as the server lists it. */
    static GoodsInfo goods(State state, int id) {
        // Looks up the stub mall entry by numeric id in the state this test runs on.
        MallEndpoints.Goods g = MallEndpoints.mall(state).goods.get(id);
        // Serialises the single item with the endpoint's own JSON writer and parses it back with
        // Gson, so fields and formats match what the app receives from a goods list.
        return new Gson().fromJson(MallEndpoints.goodsJson(List.of(g)).get(0), GoodsInfo.class);
    }

    static DbUtils cartDb() {
        // Opens the database file the cart screens use; a new handle is made on each call.
        return DbUtils.create(RuntimeEnvironment.getApplication(), "eme_trolley.db");
    }

    static TrolleyInfo cartRow(String goodsId) {
        try {
            // Goods id is the key of a cart row, so this yields the row a screen wrote for that
            // item.
            return cartDb().findById(TrolleyInfo.class, goodsId);
        } catch (DbException e) {
            // Turns the checked database failure into a test failure, so assertion helpers need no
            // throws clause.
            throw new AssertionError(e);
        }
    }

    /** Puts a goods item into the cart as the add paths store it. */
    static void putInCart(GoodsInfo g, int count, boolean selected) throws DbException {
        // Total is built as count times the parsed price and turned to text, for example 1 ×
        // "4.50" gives "4.5" and 2 × "4.50" gives "9.0".
        TrolleyInfo row = new TrolleyInfo(g.getID(), g.getGoods_page(), g.getGoods_name(), g.getLatest_price(),
                "" + count, count * Double.parseDouble(g.getLatest_price()) + "", g.getGoods_number(), g.getGoods_quality());
        // Selection is stored with the row, so a cart screen opened later starts with these
        // checks.
        row.setIsSelected(selected);
        cartDb().save(row);
    }

    private GoodsInfo goods(int id) {
        return goods(app.state(), id);
    }

    /**
     * Reads the row twice and compares text, so "9.0" and "9" count as different totals.
     */
    private static void assertCount(String goodsId, String count, String total) {
        assertEquals(count, cartRow(goodsId).getCount());
        assertEquals(total, cartRow(goodsId).getTotalPrice());
    }

    @Test
    public void goodsDetailsAddToTheCartAndBuyNowRaisesTheCountAndOpensTheCart() {
        GoodsInfoActivity details = app.launch(new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class)
                .putExtra("goodInfo", goods(101)));
        // Price comes from the parsed goods item and is shown with two decimals and a unit.
        assertEquals("4.50元", ((TextView) details.findViewById(R.id.latest_price)).getText().toString());
        details.findViewById(R.id.add_to_trolley).performClick();
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // First add stores the listed price text as the total, "4.50", not a computed "4.5".
        assertCount("101", "1", "4.50");
        details.findViewById(R.id.add_to_trolley).performClick();
        assertEquals("该商品已+1", ShadowToast.getTextOfLatestToast());
        // Second add raises the count and recomputes the total as 2 × 4.5, which prints as "9.0".
        assertCount("101", "2", "9.0");
        // Adding to the cart stays on the details screen.
        assertNull(app.nextStartedNow());

        details.findViewById(R.id.buy_now).performClick();
        assertEquals(ShoppingTrolleyActivity.class.getName(), app.nextStartedNow().getComponent().getClassName());
        // Buy-now both opens the cart and adds one more: 3 × 4.5 = 13.5.
        assertCount("101", "3", "13.5");

        // Same item with a secure page address set, to check which URL the detail web view loads.
        GoodsInfo secure = goods(101);
        secure.setGoods_url("https://app.example/mall/goods/101.html");
        GoodsInfoActivity page = app.launch(new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class)
                .putExtra("goodInfo", secure));
        // The web view must load the goods page address exactly as given.
        assertEquals("https://app.example/mall/goods/101.html",
                shadowOf((WebView) page.findViewById(R.id.detail_webview)).getLastLoadedUrl());
    }

    @Test
    public void aCartThatCannotBeReadStaysStoredWhenItsScreenCloses() throws Exception {
        putInCart(goods(101), 2, true);
        // Table name follows the entity class name with dots as underscores, the form the cart's
        // database library uses here.
        String table = TrolleyInfo.class.getName().replace('.', '_');
        // Opens the file directly, without the library, so a value can be written that the entity
        // mapping cannot read.
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath("eme_trolley.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        raw.execSQL("UPDATE " + table + " SET tile = x'00ff'");   // a value the cart cannot read back as text
        // Runs the cart screen through its whole life with the unreadable row present.
        Robolectric.buildActivity(ShoppingTrolleyActivity.class).setup().pause().stop().destroy();
        // Row must still be there afterwards: leaving the screen must not drop what it could not
        // load.
        assertEquals(1, DatabaseUtils.queryNumEntries(raw, table));
        raw.close();
    }

    @Test
    public void themeGoodsAreListedAndALongPressAddsOrRaisesTheCount() {
        ThemeGoodsActivity theme = app.launch(new Intent(RuntimeEnvironment.getApplication(), ThemeGoodsActivity.class)
                .putExtra("themeID", "12").putExtra("themeName", "宿舍好物"));
        // Goods load asynchronously; the adapter appears only when the theme's list has arrived.
        assertTrue(app.waitFor(() -> theme.gridView.getAdapter() != null));
        // Theme "12" holds three goods in the stub state.
        assertEquals(3, theme.gridView.getAdapter().getCount());
        assertEquals("洗衣液", theme.goods.get(0).getGoods_name());

        // A long press on position 1 adds that item (id 202) without opening details.
        theme.gridView.getOnItemLongClickListener().onItemLongClick(theme.gridView, null, 1, 0);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        theme.gridView.getOnItemLongClickListener().onItemLongClick(theme.gridView, null, 1, 0);
        assertEquals("该商品已+1", ShadowToast.getTextOfLatestToast());
        // Two adds at 2.8 each give count "2" and total "5.6".
        assertCount("202", "2", "5.6");

        // A plain tap on position 0 opens details instead.
        theme.gridView.performItemClick(null, 0, 0);
        Intent details = app.nextStartedNow();
        assertEquals(GoodsInfoActivity.class.getName(), details.getComponent().getClassName());
        // Details receive the tapped item itself as a serialised extra under "goodInfo".
        assertEquals("201", ((GoodsInfo) details.getSerializableExtra("goodInfo")).getID());
    }

    @Test
    public void searchShowsTheHitsOrSaysThereIsNoData() {
        GoodsSearchActivity search = app.launch(GoodsSearchActivity.class);
        // Search button is looked up from the window's root view, not from the activity's content
        // view.
        View go = search.searchInput.getRootView().findViewById(R.id.custom_search_image);
        search.searchInput.setText("柠檬");
        go.performClick();
        // Results arrive from the server, so the test waits until the grid has an adapter.
        assertTrue(app.waitFor(() -> search.goodsGrid.getAdapter() != null));
        assertEquals(1, search.goodsGrid.getAdapter().getCount());
        assertEquals("柠檬茶", search.goodsList.get(0).getGoods_name());

        search.searchInput.setText("没有这种商品");
        go.performClick();
        // A search with no hits shows the no-data string as a toast; the wait allows for the reply
        // arriving later.
        String noData = RuntimeEnvironment.getApplication().getString(R.string.no_data);
        assertTrue(app.waitFor(() -> noData.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void cartTotalFollowsPlusMinusAndChecksWithDecimalPricesSurvivesLeavingAndClears() throws Exception {
        // Both start unchecked, so the bar first shows its check-all label, not a sum.
        putInCart(goods(101), 1, false);   // 4.50
        putInCart(goods(102), 1, false);   // 3.20
        ActivityController<ShoppingTrolleyActivity> first = Robolectric.buildActivity(ShoppingTrolleyActivity.class).setup();
        ShoppingTrolleyActivity cart = first.get();
        // Lets the cart load its rows and lay out its list before rows are clicked.
        app.run(100);
        assertEquals("全选", cart.totalView.getText().toString());

        row(cart, 0).findViewById(R.id.trolley_goods_selected).performClick();
        // Totals are formatted from doubles: checking one 4.5 item shows "￥4.5".
        assertEquals("￥4.5", cart.totalView.getText().toString());
        row(cart, 0).findViewById(R.id.trolley_plus_button).performClick();
        assertEquals("￥9.0", cart.totalView.getText().toString());
        row(cart, 1).findViewById(R.id.trolley_goods_selected).performClick();
        // With count 2 of 4.5 plus 3.2 checked: 9.0 + 3.2 = 12.2.
        assertEquals("￥12.2", cart.totalView.getText().toString());
        row(cart, 0).findViewById(R.id.trolley_minus_button).performClick();
        // Minus takes row 0 back to one: 4.5 + 3.2 = 7.7; the next plus brings it back to 12.2
        // unchecked.
        assertEquals("￥7.7", cart.totalView.getText().toString());
        row(cart, 0).findViewById(R.id.trolley_plus_button).performClick();

        // Nothing checked: the bar checks all.
        row(cart, 0).findViewById(R.id.trolley_goods_selected).performClick();
        // Unchecking both leaves nothing selected.
        row(cart, 1).findViewById(R.id.trolley_goods_selected).performClick();
        assertEquals("全选", cart.totalView.getText().toString());
        cart.bottomBar.performClick();
        // Clicking the bar checks every row, giving 9.0 + 3.2 = 12.2 again.
        assertEquals("￥12.2", cart.totalView.getText().toString());

        // Destroys the first screen so the next one must rebuild from the database.
        first.pause().stop().destroy();
        ShoppingTrolleyActivity again = Robolectric.buildActivity(ShoppingTrolleyActivity.class).setup().get();
        // Counts and checks survive the restart, so the new screen shows the same sum.
        assertEquals("￥12.2", again.totalView.getText().toString());
        assertCount("101", "2", "9.0");

        // Clearing hides the bottom bar and leaves no cart rows in the database.
        again.findViewById(R.id.shop_trolley_clear_text).performClick();
        assertEquals(View.GONE, again.bottomBar.getVisibility());
        assertNull(cartDb().findAll(TrolleyInfo.class));
    }

    @Test
    public void aRowLeftAtZeroShowsNoMinusButtonWhenTheCartOpensAgain() throws Exception {
        putInCart(goods(101), 1, false);
        ActivityController<ShoppingTrolleyActivity> first = Robolectric.buildActivity(ShoppingTrolleyActivity.class).setup();
        // Minus on a count of one takes the row to zero instead of removing it.
        row(first.get(), 0).findViewById(R.id.trolley_minus_button).performClick();
        first.pause().stop().destroy();
        // Zero count is stored as "0" with total "0.0" once the screen is gone.
        assertCount("101", "0", "0.0");

        ShoppingTrolleyActivity again = Robolectric.buildActivity(ShoppingTrolleyActivity.class).setup().get();
        // Reopened with count zero, the row hides its minus button (INVISIBLE, keeping its space).
        assertEquals(View.INVISIBLE, row(again, 0).findViewById(R.id.trolley_minus_button).getVisibility());
        row(again, 0).findViewById(R.id.trolley_plus_button).performClick();
        // One plus makes the count positive again and brings the minus button back.
        assertEquals(View.VISIBLE, row(again, 0).findViewById(R.id.trolley_minus_button).getVisibility());
    }

    /** The list row of the cart at a position, laid out as shown. */
    private View row(ShoppingTrolleyActivity cart, int position) {
        // Runs pending work so clicks and refreshes made before have been laid out.
        app.run(20);
        // List children hold only the visible rows, so the adapter position is shifted by the
        // first visible one.
        View row = cart.listView.getChildAt(position - cart.listView.getFirstVisiblePosition());
        if (row == null) throw new AssertionError("cart row " + position + " not shown");
        return row;
    }
}
