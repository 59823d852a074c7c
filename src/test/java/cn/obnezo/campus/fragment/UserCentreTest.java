/*
 * Drives the user tab of MainActivity and the UserSettingsActivity options it leads to, against
 * the user service behind AppRule. Each test logs in first. It then clicks rows and checks which
 * activity or fragment opens, what the toasts say, and what the server's student record,
 * SettingsPrefs and UserDao hold afterwards. Fragments are found by container id: R.id.pager for
 * the tab and R.id.back_fragment for a settings option. Badges are found by stepping up to the
 * FrameLayout that holds the target and its BadgeView.
 */
package cn.obnezo.campus.fragment;

import static cn.obnezo.campus.AppRule.string;
import static cn.obnezo.campus.AppRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.obnezo.campus.AppRule;
import cn.obnezo.campus.R;
import cn.obnezo.campus.activity.AboutEmeActivity;
import cn.obnezo.campus.activity.ExpressHistoryEvaluationActivity;
import cn.obnezo.campus.activity.LoginActivity;
import cn.obnezo.campus.activity.MainActivity;
import cn.obnezo.campus.activity.MsgCenterActivity;
import cn.obnezo.campus.activity.ShoppingTrolleyActivity;
import cn.obnezo.campus.activity.UrlActivity;
import cn.obnezo.campus.activity.UserExperienceActivity;
import cn.obnezo.campus.activity.UserInfoActivity;
import cn.obnezo.campus.activity.UserSettingsActivity;
import cn.obnezo.campus.activity.ViewOrderInfoActivity;
import cn.obnezo.campus.activity.WeChatShareActivity;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.smssdk.SMSSDK;
import stubserver.UserEndpoints;

/** The user tab and the settings it opens: summary, options, password, phone, reminders, about. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    /**
     * Gives each test the server, its state, login, launching, toast checks and the queue of
     * started intents.
     */
    @Rule
    public final AppRule app = new AppRule();

    /**
     * Returns the fragment in that container, or null if there is none.
     */
    private static Fragment shown(Activity a, int container) {
        return a.getFragmentManager().findFragmentById(container);
    }

    /** The user tab of the main screen, after logging in. */
    private UserFragment userTab(MainActivity main) {
        // Waits for both the type and the view, because the fragment can be in the pager before
        // its view is created.
        assertTrue(app.waitFor(() -> shown(main, R.id.pager) instanceof UserFragment && shown(main, R.id.pager).getView() != null));
        return (UserFragment) shown(main, R.id.pager);
    }

    /** The "New" badge laid over a view by BadgeView (its sibling in the frame it puts them in), or null. */
    private static BadgeView badgeOver(View target) {
        // Only the direct parent is checked; if it is not a FrameLayout there is no badge. Among
        // its children, the first BadgeView found is returned.
        ViewGroup frame = (ViewGroup) target.getParent();
        if (!(frame instanceof FrameLayout)) return null;
        for (int i = 0; i < frame.getChildCount(); i++)
            if (frame.getChildAt(i) instanceof BadgeView) return (BadgeView) frame.getChildAt(i);
        return null;
    }

    private UserSettingsActivity openOption(int option) {
        // Each call launches a new settings activity. The run after the click lets the option's
        // fragment transaction finish before callers look the fragment up.
        UserSettingsActivity settings = app.launch(UserSettingsActivity.class);
        settings.findViewById(option).performClick();
        app.run(100);
        return settings;
    }

    @Test
    public void userTabShowsTheProfileAndTheServerPointsAndEachRowOpensItsScreen() {
        app.logIn();
        // Adds 10 share points on the server before launching. The student's 120 points (as on the
        // points screen) therefore show as 120 + 10 = 130.
        UserEndpoints.addPoints(app.state(), app.student(), UserEndpoints.WAY_SHARE, 10);
        MainActivity main = app.launch(MainActivity.class);
        View tab = userTab(main).getView();
        assertEquals("张三 (小张)", ((TextView) tab.findViewById(R.id.realname)).getText().toString());
        assertEquals("示范大学", ((TextView) tab.findViewById(R.id.schname)).getText().toString());
        assertEquals("2014001001", ((TextView) tab.findViewById(R.id.stu_num_text)).getText().toString());
        TextView points = tab.findViewById(R.id.user_points);
        assertTrue(app.waitFor(() -> (string(R.string.label_user_points) + " : 130").equals(points.getText().toString())));
        // The total read from the server is also stored in SettingsPrefs.
        assertEquals(130, SettingsPrefs.getUserScores());

        // LinkedHashMap keeps insertion order, so the rows are clicked in a fixed order and a
        // failure points to a definite row.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.avatar, UserInfoActivity.class);
        rows.put(R.id.realname, UserInfoActivity.class);
        rows.put(R.id.titleText, UserExperienceActivity.class);
        rows.put(R.id.my_experience, UserExperienceActivity.class);
        rows.put(R.id.recommend_wechat_text, WeChatShareActivity.class);
        rows.put(R.id.settings_btn, UserSettingsActivity.class);
        rows.put(R.id.pre_order, ShoppingTrolleyActivity.class);
        rows.put(R.id.my_order, ViewOrderInfoActivity.class);
        rows.put(R.id.evaluation, ExpressHistoryEvaluationActivity.class);
        rows.put(R.id.my_msg, MsgCenterActivity.class);
        // Drains the intents queued while launching, so each click below sees only the intent it
        // started.
        while (app.nextStartedNow() != null) { }
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            tab.findViewById(row.getKey()).performClick();
            Intent started = app.nextStartedNow();
            // The class name becomes the failure message when a row starts nothing.
            assertNotNull(row.getValue().getSimpleName(), started);
            assertEquals(row.getValue().getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void eachSettingsOptionOpensItsScreen() {
        app.logIn();
        // The options, screens and titles arrays are read by the same index.
        int[] options = {R.id.option_one, R.id.option_two, R.id.option_three, R.id.option_four};
        Class<?>[] screens = {UserSetMessageRemindFragment.class, UserChangePasswordFragment.class,
                UserBindPhoneFragment.class, UserCheckSecurityFragment.class};
        int[] titles = {R.string.my_message_remind, R.string.label_change_password_a, R.string.uc_settings_bind_phone,
                R.string.user_safety_center_title};
        for (int i = 0; i < options.length; i++) {
            UserSettingsActivity settings = openOption(options[i]);
            assertEquals(screens[i], shown(settings, R.id.back_fragment).getClass());
            assertEquals(string(titles[i]), text(settings, R.id.title));
            if (i == 0) // message reminders: each switch answers its new state at once
                for (int box : new int[] {R.id.switch_set, R.id.switch_msg, R.id.switch_msg}) {
                    // switch_msg appears twice in the loop, so it is turned one way and back, and
                    // each click must answer its own new state.
                    CheckBox reminder = settings.findViewById(box);
                    reminder.performClick();
                    assertEquals(reminder.isChecked() ? "yes" : "no", ShadowToast.getTextOfLatestToast());
                }
            // Popping must return to the options list; this checks the option was pushed onto the
            // back stack.
            settings.getFragmentManager().popBackStackImmediate();
            assertTrue(shown(settings, R.id.back_fragment) instanceof UserSettingsFragment);
        }
        openOption(R.id.option_five);
        assertEquals(AboutEmeActivity.class.getName(), app.nextStarted().getComponent().getClassName());

        // switch account: logs out, as the logout button does
        openOption(R.id.option_six);
        // Switching account starts login, clears the logged-in flag and removes the server's
        // token.
        Intent login = app.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(SettingsPrefs.isLogin());
        assertNull(app.student().token);
    }

    @Test
    public void changingThePasswordNeedsTheOldOneAndThenOnlyTheNewOneLogsIn() {
        app.logIn();
        UserSettingsActivity settings = openOption(R.id.option_two);
        EditText old = settings.findViewById(R.id.old_psw_edit_text);
        EditText fresh = settings.findViewById(R.id.new_psw_edit_text);
        EditText again = settings.findViewById(R.id.new_psw_edit_once_more);
        View submit = settings.findViewById(R.id.modify_password_button);

        old.setText("abc12345");
        fresh.setText("12");
        again.setText("12");
        submit.performClick();
        // "12" is refused as too weak before any server call, and the toast says so.
        assertEquals(string(R.string.profile_password_not_strong), ShadowToast.getTextOfLatestToast());
        fresh.setText("newpass99");
        again.setText("newpass98");
        submit.performClick();
        // The two new entries differ, so the inconsistency toast is shown.
        assertEquals(string(R.string.profile_inconsistent_password), ShadowToast.getTextOfLatestToast());

        old.setText("wrong-old");
        again.setText("newpass99");
        submit.performClick();
        assertTrue(app.toastIs(string(R.string.us_result_account_or_password_err)));
        // A wrong old password reaches the server and is refused; the stored password is
        // unchanged.
        assertEquals("abc12345", app.student().password);

        old.setText("abc12345");
        submit.performClick();
        assertTrue(app.toastIs(string(R.string.profile_modify_success)));
        // With the right old password the change succeeds, the screen finishes, and the server
        // holds the new password.
        assertTrue(settings.isFinishing());
        assertEquals("newpass99", app.student().password);

        LoginActivity login = app.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.layer_login_edittext_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.layer_login_edittext_password)).setText("abc12345");
        login.findViewById(R.id.guide_login_btn_registered).performClick();
        assertTrue(app.toastIs(string(R.string.password_error_check_password)));
        // The old password now fails: the error toast is shown and no screen is started.
        assertNull(app.nextStartedNow());
        assertEquals(MainActivity.class.getName(), app.logIn("13800000001", "newpass99").getComponent().getClassName());
    }

    @Test
    public void bindingAPhoneChecksTheSmsCodeAndSavesTheNumber() {
        app.logIn();
        UserSettingsActivity settings = openOption(R.id.option_three);
        // The hint shows the currently bound number.
        assertEquals(string(R.string.phone_hint) + "13800000001", text(settings, R.id.phone_hint));
        String phone = "13912345678";
        ((EditText) settings.findViewById(R.id.input_phone)).setText(phone);
        settings.findViewById(R.id.send_code_button).performClick();
        // SMSSDK.lastCode returns the code sent to that number; the wait lasts until one has been
        // sent.
        assertTrue(app.waitFor(() -> SMSSDK.lastCode(phone) != null));

        ((EditText) settings.findViewById(R.id.input_phone_code)).setText("wrong");
        settings.findViewById(R.id.confirm_phone_button).performClick();
        assertTrue(app.toastIs("提交验证码  错误"));
        // A wrong code is refused, and the server keeps the old phone number.
        assertEquals("13800000001", app.student().phone);

        ((EditText) settings.findViewById(R.id.input_phone_code)).setText(SMSSDK.lastCode(phone));
        settings.findViewById(R.id.confirm_phone_button).performClick();
        assertTrue(app.waitFor(() -> phone.equals(app.student().phone)));
        assertTrue(app.toastIs(string(R.string.profile_modify_success)));
        // The new number is saved on the server, in the local UserDao record of student 10001, and
        // in the hint.
        assertEquals(phone, UserDao.getInstance(settings).getUserById(10001).getPhone());
        assertEquals(string(R.string.phone_hint) + phone, text(settings, R.id.phone_hint));
    }

    @Test
    public void aboutShowsTheVersionChecksForUpdatesAndOpensThePagesAndTheNewBadgesFollowTheFlags() {
        app.logIn();
        // With the read flags set, the New badges are visible.
        SettingsPrefs.setReadFlags(true);
        // The controller is kept so the screen can be paused and resumed later, which makes it
        // read the flags again.
        ActivityController<UserSettingsActivity> settings = Robolectric.buildActivity(UserSettingsActivity.class).setup();
        BadgeView settingsBadge = badgeOver(settings.get().findViewById(R.id.settings_about_badge_anchor));
        assertEquals(View.VISIBLE, settingsBadge.getVisibility());
        assertEquals("New", settingsBadge.getText().toString());

        AboutEmeActivity about = app.launch(AboutEmeActivity.class);
        // The version label is CheckVersion followed by " 1.0".
        assertEquals(string(R.string.CheckVersion) + " 1.0", text(about, R.id.mine_about_eme_version));
        assertEquals(View.VISIBLE, badgeOver(about.findViewById(R.id.mine_about_update)).getVisibility());
        about.findViewById(R.id.mine_about_update).performClick();
        // The update check answers that this is already the latest version.
        assertTrue(app.toastIs(string(R.string.latest_version)));
        about.findViewById(R.id.mine_about_feedback).performClick();

        // Each entry holds the view to click, the expected title string and the page the WebView
        // must load.
        Object[][] pages = {
                {R.id.mine_about_service, R.string.settings_about_emeservice, "http://app.example/apps/appset/apptext/service.html"},
                {R.id.mine_about_help, R.string.app_about_help, "http://campus.obnezo.cn/apps/appset/apptext/commonproblem.html"},
                {R.id.mine_user_agreement, R.string.label_user_protocol, "http://campus.example/apps/appset/apptext/userprotocal.html"}};
        for (Object[] page : pages) {
            about.findViewById((Integer) page[0]).performClick();
            UrlActivity web = app.launch(app.nextStartedNow());
            assertEquals(string((Integer) page[1]), text(web, R.id.title));
            assertEquals(page[2], shadowOf((WebView) web.findViewById(R.id.detail_webview)).getLastLoadedUrl());
            // app.get fetches that same page, which must contain a heading.
            assertTrue(app.get((String) page[2]).contains("</h1>"));
        }

        // The user tab's own check answers "no update": the flags clear and the badges go.
        userTab(app.launch(MainActivity.class));
        assertTrue(app.waitFor(() -> !SettingsPrefs.isUpdateChecked() && !SettingsPrefs.isAboutRead() && !SettingsPrefs.isUserSettingDone()));
        // Pausing and resuming makes the settings screen read the cleared flags, so its badge
        // becomes GONE.
        settings.pause().resume();
        assertEquals(View.GONE, settingsBadge.getVisibility());

        // turned (recreated), the about screen still holds one about page
        AboutEmeActivity turned = Robolectric.buildActivity(AboutEmeActivity.class).setup().recreate().get();
        // Recreating the about screen must not add a second page to the container; exactly one
        // child remains.
        assertEquals(1, ((ViewGroup) turned.findViewById(R.id.layout_container)).getChildCount());
    }
}
