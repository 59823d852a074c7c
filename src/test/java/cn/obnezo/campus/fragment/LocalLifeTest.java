/*
 * Runs the two shop fragments, LocalLifeFragmentNew and LocalLifeFragment, inside a bare Activity
 * under Robolectric, talking to the server that AppRule provides. Each test adds its fragment with
 * commitNow, so the fragment's fields and views exist at once. It then waits for an adapter before
 * asserting anything, because categories and goods arrive later. The tests check what is listed,
 * which activity each tap starts, and what long presses or add buttons write to the cart. Cart
 * rows are read back from the "eme_trolley.db" database, keyed by goods id.
 */
package cn.obnezo.campus.fragment;

import static cn.obnezo.campus.AppRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.obnezo.campus.AppRule;
import cn.obnezo.campus.R;
import cn.obnezo.campus.activity.GoodsInfoActivity;
import cn.obnezo.campus.activity.ThemeGoodsActivity;
import cn.obnezo.campus.model.GoodsInfo;
import cn.obnezo.campus.model.TrolleyInfo;
import cn.obnezo.common.http.HttpPoster;
import stubserver.CampusServer;
import stubserver.MallEndpoints;
import stubserver.Reply;

/** The shop tab (LocalLifeFragmentNew): categories, their goods and themes, the grid's long press; the older LocalLifeFragment. */
@RunWith(RobolectricTestRunner.class)
public class LocalLifeTest {

    /**
     * Gives each test the server and its state, waiting, toast checks and the queue of started
     * intents.
     */
    @Rule
    public final AppRule app = new AppRule();

    /**
     * Keeps list order, so the result compares with List.of by equals; empty goods give an empty
     * list.
     */
    private static List<String> names(List<GoodsInfo> goods) {
        List<String> out = new ArrayList<>();
        for (GoodsInfo g : goods) out.add(g.getGoods_name());
        return out;
    }

    /** A clickable picture of the theme carousel (a page of its ViewPager). */
    private static View carouselPicture(View v) {
        // Searches depth-first. A view matches only when it is an ImageView with a click listener
        // whose parent is a ViewPager. Otherwise children are tried in index order, the first
        // match wins, and null means none was found anywhere below v.
        if (v instanceof ImageView && v.hasOnClickListeners() && v.getParent() instanceof ViewPager) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = carouselPicture(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void shopTabShowsTheGoodsAndThemesOfTheChosenCategory() throws Exception {
        // A plain Activity is enough as host; commitNow attaches the fragment synchronously, so
        // shop's fields are set before the wait starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LocalLifeFragmentNew shop = new LocalLifeFragmentNew();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();

        // The grid's adapter is set only once the goods have loaded, so spinnerItems and goodsList
        // are read after this wait, never before.
        assertTrue(app.waitFor(() -> shop.gridView.getAdapter() != null));
        assertEquals(List.of("零食饮料", "日用百货", "文具书籍"), shop.spinnerItems);
        assertEquals(List.of("原味薯片", "柠檬茶", "巧克力饼干"), names(shop.goodsList));
        assertEquals(3, shop.gridView.getAdapter().getCount());
        assertEquals("开学囤零食", shop.themes.get(0).getThemeName());

        // The carousel pictures appear separately from the grid, so they get their own wait before
        // the click.
        assertTrue(app.waitFor(() -> carouselPicture(shop.getView()) != null));
        carouselPicture(shop.getView()).performClick();
        // nextStartedNow hands back the intent the click started; "11" is the id of the first
        // theme shown.
        Intent theme = app.nextStartedNow();
        assertEquals(ThemeGoodsActivity.class.getName(), theme.getComponent().getClassName());
        assertEquals("11", theme.getStringExtra("themeID"));

        // A long press puts the goods into the cart; a second one raises its count.
        shop.gridView.getOnItemLongClickListener().onItemLongClick(shop.gridView, null, 1, 0);
        // Position 1 is the lemon tea, id "102", priced 3.20 (as the older fragment's row shows).
        // Two presses therefore give count 2 and total 2 × 3.20 = 6.4.
        shop.gridView.getOnItemLongClickListener().onItemLongClick(shop.gridView, null, 1, 0);
        // Opens the same cart database the fragment writes to, and looks the row up by goods id.
        TrolleyInfo row = DbUtils.create(RuntimeEnvironment.getApplication(), "eme_trolley.db").findById(TrolleyInfo.class, "102");
        assertEquals("2", row.getCount());
        assertEquals("6.4", row.getTotalPrice());

        // Choosing the third category reloads the goods; this category has a single goods item and
        // no themes, so themes becomes null.
        shop.spinner.setSelection(2);
        assertTrue(app.waitFor(() -> names(shop.goodsList).equals(List.of("中性笔"))));
        assertNull(shop.themes);
        // The details screen receives the whole GoodsInfo, serialized under "goodInfo", so its id
        // can be read back.
        shop.gridView.performItemClick(null, 0, 0);
        Intent details = app.nextStartedNow();
        assertEquals(GoodsInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("301", ((GoodsInfo) details.getSerializableExtra("goodInfo")).getID());

        // a goods reply that is no JSON object is told as a network error
        app.server().on(CampusServer.SERVICE, MallEndpoints.API + "getGoodsInfo.php", req -> Reply.html(HttpPoster.encrypt("服务器忙，请稍后再试")));
        shop.spinner.setSelection(0);
        assertTrue(app.toastIs(R.string.check_network));
    }

    @Test
    public void bothShopFragmentsShowAnEmptyListWhenTheMallHasNoCategory() {
        // Emptied in the server's mall state before either fragment loads, so both see zero
        // categories.
        MallEndpoints.mall(app.state()).categories.clear();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LocalLifeFragmentNew shop = new LocalLifeFragmentNew();
        LocalLifeFragment older = new LocalLifeFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        assertTrue(app.waitFor(() -> shop.spinner.getAdapter() != null));
        assertEquals(0, shop.spinner.getAdapter().getCount());
        // replace swaps in the older fragment in the same container; it runs its own load and must
        // also get an empty, non-null adapter.
        host.getFragmentManager().beginTransaction().replace(android.R.id.content, older).commitNow();
        assertTrue(app.waitFor(() -> older.categoryListView.getAdapter() != null));
        assertEquals(0, older.categoryListView.getAdapter().getCount());
        // Lets remaining queued work run once more after the assertions.
        app.run(300);
    }

    @Test
    public void olderShopFragmentListsCategoriesAndTheirGoodsAndItsRowsAddToTheCart() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LocalLifeFragment shop = new LocalLifeFragment();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();

        // The goods list is filled after the categories, so waiting on it also covers the category
        // list.
        assertTrue(app.waitFor(() -> shop.goodsListView.getAdapter() != null));
        assertEquals(3, shop.categoryListView.getAdapter().getCount());
        // Passing null as convertView builds a fresh row for index 1, whose label is read by its
        // id.
        assertEquals("日用百货", text(shop.categoryListView.getAdapter().getView(1, null, shop.categoryListView), R.id.spinner_textview));
        assertEquals(List.of("原味薯片", "柠檬茶", "巧克力饼干"), names(shop.goodsList));
        View row = shop.goodsListView.getAdapter().getView(1, null, shop.goodsListView);
        assertEquals("柠檬茶", text(row, R.id.shopping_list_item_name));
        assertEquals("冰爽柠檬茶。", text(row, R.id.shopping_list_item_price));
        assertEquals("3.20元", text(row, R.id.shopping_list_item_stock));
        // The row's add button adds one unit, so the cart row for "102" holds count "1".
        row.findViewById(R.id.shopping_list_item_add).performClick();
        assertTrue(app.toastIs("加入购物车成功"));
        TrolleyInfo added = DbUtils.create(RuntimeEnvironment.getApplication(), "eme_trolley.db").findById(TrolleyInfo.class, "102");
        assertEquals("1", added.getCount());

        // Clicking category 2 reloads goodsList, which the wait compares by name.
        shop.categoryListView.performItemClick(null, 2, 0);
        assertTrue(app.waitFor(() -> names(shop.goodsList).equals(List.of("中性笔"))));
        shop.goodsListView.performItemClick(null, 0, 0);
        Intent details = app.nextStartedNow();
        assertEquals(GoodsInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("301", ((GoodsInfo) details.getSerializableExtra("goodInfo")).getID());
    }
}
