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
        app.launch(LoadingActivity.class);
        MainActivity main = app.launch(app.nextStarted());
        app.run(300);
        ViewGroup dots = (ViewGroup) main.findViewById(R.id.image_cycle_view).findViewById(R.id.viewGroup);
        assertEquals(app.state().ads.size(), dots.getChildCount());

        main.findViewById(R.id.button_one).performClick();
        assertEquals(ExpressActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void debugModeSetOnTheAboutPageAddsTheShopTabAfterARestart() {
        app.logIn();
        AboutEmeActivity about = app.launch(AboutEmeActivity.class);
        for (int i = 0; i < 8; i++) about.findViewById(R.id.about_logo_view).performClick();
        assertTrue(SettingsPrefs.isDebugMode());
        assertEquals(View.GONE, app.<MainActivity>launch(MainActivity.class).localLifeTab.getVisibility());

        RuntimeEnvironment.getApplication().onCreate();   // the app starts again
        MainActivity main = app.launch(MainActivity.class);
        assertEquals(View.VISIBLE, main.localLifeTab.getVisibility());
        assertEquals(3, main.viewPager.getAdapter().getCount());
    }
}
