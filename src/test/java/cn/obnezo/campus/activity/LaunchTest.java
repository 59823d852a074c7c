/*
 * Checks where the loading screen sends the user on a first and on a later launch. On a first
 * launch it should go to the guide, and the guide's enter button should lead to login. A later
 * launch with no stored login should open the login screen and start nothing after it.
 */
package cn.obnezo.campus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.obnezo.campus.AppRule;
import cn.obnezo.campus.R;
import cn.obnezo.campus.session.SettingsPrefs;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void firstLaunchShowsTheGuideWhoseButtonLeadsToLogin() {
        // No first-install flag is set here, so the loading screen should start the guide.
        app.launch(LoadingActivity.class);
        Intent guide = app.nextStarted();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity activity = app.launch(guide);
        activity.findViewById(R.id.guide_enter).performClick();
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void laterLaunchWithNoStoredLoginShowsTheLoginScreenOnce() {
        // Setting the first-install flag to 1 makes this a later launch; no user is logged in, so
        // login is expected.
        SettingsPrefs.setFirstInstall(1);
        app.launch(LoadingActivity.class);
        Intent login = app.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("login_mode"));
        assertNotNull(app.<LoginActivity>launch(login).findViewById(R.id.layer_login_edittext_account));
        // Runs the app for half a second so that any delayed second start would be queued;
        // nextStartedNow returning null proves there was none.
        app.run(500);
        assertEquals(null, app.nextStartedNow());
    }
}
