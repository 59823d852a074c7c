/*
 * Checks the main screen after login: the home page's ad carousel, the parcel shortcut, and how
 * the bottom tabs map to ViewPager pages. Tapping the about page's logo turns on debug mode. The
 * shop tab only appears after the application is created again, and then the pager grows from two
 * pages to three. assertTabsShowPages taps the visible tabs in a fixed order and checks each page
 * index.
 */
package cn.obnezo.campus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.obnezo.campus.AppRule;
import cn.obnezo.campus.R;
import cn.obnezo.campus.session.SettingsPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void homeShowsTheFetchedAdsAndItsShortcutOpensTheParcelPickup() {
        app.logIn();
        SettingsPrefs.setFirstInstall(1);
        // With a stored login and a later launch, the loading screen starts MainActivity by
        // itself, and that intent is launched here.
        app.launch(LoadingActivity.class);
        MainActivity main = app.launch(app.nextStarted());
        // Gives the ad fetch 300 ms; the carousel adds one dot per ad, so the dot count should
        // equal the stub's ad count.
        app.run(300);
        ViewGroup dots = (ViewGroup) main.findViewById(R.id.image_cycle_view).findViewById(R.id.viewGroup);
        assertEquals(app.state().ads.size(), dots.getChildCount());

        main.findViewById(R.id.button_one).performClick();
        assertEquals(ExpressActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    /** Taps each tab in order and gives the pager page that each one shows. */
    private static void assertTabsShowPages(MainActivity main, int... pages) {
        // The tab order is user, local life, main when the local life tab is visible, and user,
        // main otherwise; pages must give one index per tab in that order, or the loop reads past
        // its end.
        View[] tabs = main.localLifeTab.getVisibility() == View.VISIBLE
                ? new View[] {main.userTab, main.localLifeTab, main.mainTab} : new View[] {main.userTab, main.mainTab};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            assertEquals(pages[i], main.viewPager.getCurrentItem());
        }
    }

    @Test
    public void eachVisibleTabShowsItsPageAndDebugModeFromTheAboutPageAddsTheShopTabAfterARestart() {
        app.logIn();
        AboutEmeActivity about = app.launch(AboutEmeActivity.class);
        // Eight taps on the logo are what switch debug mode on.
        for (int i = 0; i < 8; i++) about.findViewById(R.id.about_logo_view).performClick();
        assertTrue(SettingsPrefs.isDebugMode());
        MainActivity before = app.launch(MainActivity.class);
        // The debug flag does not change a MainActivity launched in the same run; the local life
        // tab stays hidden until the app is created again.
        assertEquals(View.GONE, before.localLifeTab.getVisibility());
        assertTabsShowPages(before, 1, 0);   // the user tab lands on the user page, the last of two

        RuntimeEnvironment.getApplication().onCreate();   // the app starts again
        MainActivity main = app.launch(MainActivity.class);
        assertEquals(View.VISIBLE, main.localLifeTab.getVisibility());
        assertEquals(3, main.viewPager.getAdapter().getCount());
        // After the restart there are three pages: the user tab goes to page 2, local life to page
        // 1 and main to page 0.
        assertTabsShowPages(main, 2, 1, 0);
    }
}
