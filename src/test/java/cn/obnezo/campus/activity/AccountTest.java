/*
 * Walks the account flows through the app's real screens: registration across the user, school,
 * phone, verify, confirm and success fragments, school search, forgotten password, WeChat login
 * and logout. Each screen is launched through AppRule, and the next screen is launched from the
 * intent the previous one started. Outcomes are checked in the stub server's State and in
 * SettingsPrefs. The WeChat identity comes from the campus.wechat.unionid system property: tests
 * set it before clicking the WeChat button, and the @After method clears it. SMS codes are read
 * back through SMSSDK.lastCode for the phone in use.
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
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.obnezo.campus.AppRule;
import cn.obnezo.campus.R;
import cn.obnezo.campus.fragment.RegisterConfirmFragment;
import cn.obnezo.campus.fragment.RegisterPhoneFragment;
import cn.obnezo.campus.fragment.RegisterSchoolFragment;
import cn.obnezo.campus.fragment.RegisterSuccessFragment;
import cn.obnezo.campus.fragment.RegisterUserFragment;
import cn.obnezo.campus.fragment.RegisterVerifyFragment;
import cn.obnezo.campus.fragment.UserForgetPswFragment;
import cn.obnezo.campus.fragment.UserRetriPwdFragment1;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.smssdk.SMSSDK;
import stubserver.State;

/** Register, forgot password, log in with WeChat and log out, through the app's own screens against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The system property the WeChat login reads its union id from, in this file and in
     * HybridTest.
     */
    private static final String WECHAT_UNIONID = "campus.wechat.unionid";

    @Rule
    public final AppRule app = new AppRule();

    @After
    public void forgetWeChatIdentity() {
        // Runs after every test, including those that never set the property, so no identity
        // carries over.
        System.clearProperty(WECHAT_UNIONID);
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Fragment shown(Activity a, int container) {
        // The fragment currently in the container; null once it is emptied, as the forgot-password
        // test checks.
        return a.getFragmentManager().findFragmentById(container);
    }

    private RegisterActivity openRegistration() {
        // Registration is reached from the login screen's register button, and its started intent
        // is launched.
        LoginActivity login = app.launch(LoginActivity.class);
        login.findViewById(R.id.guide_login_btn_register).performClick();
        return app.launch(app.nextStarted());
    }

    /** Step 2: picks a school of the second city in SchoolChooseActivity and enters the student number. */
    private void chooseSchool(RegisterActivity reg, String stuNum) {
        // Step 2 only appears after step 1's next has been handled, so the test waits for the
        // school fragment.
        assertTrue(app.waitFor(() -> shown(reg, R.id.register_fragment_container) instanceof RegisterSchoolFragment));
        reg.findViewById(R.id.input_text).performClick();
        // The intent is kept, because the chooser's result is routed back against it below.
        Intent chooseIntent = app.nextStarted();
        SchoolChooseActivity choose = app.launch(chooseIntent);
        // Both lists must have adapters before an item can be clicked.
        assertTrue(app.waitFor(() -> choose.cityListView.getAdapter() != null && choose.schoolListView.getAdapter() != null));
        // Position 1 is the second city.
        choose.cityListView.performItemClick(null, 1, 1);
        String school = app.state().school(3).name();
        // After the city click, searchResults must hold two schools with state school 3 second,
        // which is the one picked next.
        assertTrue(app.waitFor(() -> choose.searchResults.size() == 2 && school.equals(choose.searchResults.get(1).name)));
        // Picking position 1 chooses school 3, which registration later stores as schoolId 3.
        choose.schoolListView.performItemClick(null, 1, 1);
        assertTrue(choose.isFinishing());
        // The chooser's result is handed to the registration screen by hand, with the original
        // request intent.
        shadowOf(reg).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        type(reg, R.id.student_id, stuNum);
        reg.findViewById(R.id.next).performClick();
    }

    /** Steps 1 to 3: name, school and student number, phone and password (phoneIsReg). */
    private void fillUpToPhone(RegisterActivity reg, String phone, String password) {
        type(reg, R.id.user_name, "王五");
        reg.findViewById(R.id.next).performClick();
        chooseSchool(reg, "2015003003");
        assertTrue(app.waitFor(() -> shown(reg, R.id.register_fragment_container) instanceof RegisterPhoneFragment));
        type(reg, R.id.edit_phone, phone);
        type(reg, R.id.edit_password, password);
        // Submitting phone and password is the point where a taken phone is refused.
        reg.findViewById(R.id.button).performClick();
    }

    /** 13900000009 / pass1234 through the school, phone, SMS code and confirm steps to the success page. */
    private void registerUpToSuccess(RegisterActivity reg) {
        fillUpToPhone(reg, "13900000009", "pass1234");
        assertTrue(app.waitFor(() -> shown(reg, R.id.register_fragment_container) instanceof RegisterVerifyFragment));
        // Waits until a code has been issued for this phone, then enters that code.
        assertTrue(app.waitFor(() -> SMSSDK.lastCode("13900000009") != null));
        type(reg, R.id.security_code, SMSSDK.lastCode("13900000009"));
        reg.findViewById(R.id.next).performClick();
        assertTrue(app.waitFor(() -> shown(reg, R.id.register_fragment_container) instanceof RegisterConfirmFragment));
        reg.findViewById(R.id.button_confirm).performClick();
        // The success fragment appears only after confirm, so the user exists from here on.
        assertTrue(app.waitFor(() -> shown(reg, R.id.register_fragment_container) instanceof RegisterSuccessFragment));
    }

    @Test
    public void registerWithPhoneSmsCodeAndSchoolThenTheNewAccountLogsIn() {
        RegisterActivity reg = openRegistration();
        registerUpToSuccess(reg);

        State.User u = app.state().userByPhone("13900000009");
        assertEquals("王五", u.name);
        assertEquals(3, u.schoolId);
        assertEquals("2015003003", u.stuNum);
        assertEquals("pass1234", u.password);
        // The stored account is the new user's id as text.
        assertEquals(String.valueOf(u.id), SettingsPrefs.getUserAccount());

        // The enter button logs the new account in and opens MainActivity.
        reg.findViewById(R.id.enter_button).performClick();
        assertEquals(MainActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        assertTrue(SettingsPrefs.isLogin());
        assertEquals(u.id, SettingsPrefs.getUserId());
    }

    @Test
    public void leavingTheSuccessPageBeforeItsCountdownEndsLogsNobodyIn() {
        LoginActivity login = app.launch(LoginActivity.class);
        login.findViewById(R.id.guide_login_btn_register).performClick();
        // Built through a controller so the screen can later be paused, stopped and destroyed on
        // purpose.
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class, app.nextStarted()).setup();
        RegisterActivity reg = screen.get();
        registerUpToSuccess(reg);

        // Drains the screens already started, so that the final null check sees only new ones.
        while (app.nextStartedNow() != null) { }
        reg.findViewById(R.id.title_back).performClick();
        assertTrue(reg.isFinishing());
        screen.pause().stop().destroy();
        // Advancing the main looper 11 seconds lets anything the success page posted run after the
        // screen is destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        app.run(1000);
        assertFalse(SettingsPrefs.isLogin());
        // Nobody is logged in and nothing new is started.
        assertNull(app.nextStartedNow());
    }

    @Test
    public void aRemovedWeChatUserRegistersAgainWithTheSchoolAndNumberFilledIn() {
        State.User removed = app.state().userByUnionid("wx-union-10002");
        // The seed user is marked removed on the server, but its union id is still used for login.
        removed.removed = true;
        System.setProperty(WECHAT_UNIONID, removed.unionid);
        LoginActivity login = app.launch(LoginActivity.class);
        login.findViewById(R.id.guide_login_btn_wechat).performClick();
        Intent next = app.nextStarted();
        // A removed user arrives with register_way 0, while a new WeChat user gets 1.
        assertEquals(0, next.getIntExtra("register_way", -1));
        RegisterActivity reg = app.launch(next);
        // Name, school and student number are filled in from the old record.
        assertEquals("李四", text(reg, R.id.user_name));
        reg.findViewById(R.id.next).performClick();
        assertTrue(app.waitFor(() -> shown(reg, R.id.register_fragment_container) instanceof RegisterSchoolFragment));
        assertEquals(app.state().school(removed.schoolId).name(), text(reg, R.id.input_text));
        assertEquals("2013002002", text(reg, R.id.student_id));
    }

    @Test
    public void registrationStopsAtAnEmptyNameATakenPhoneAndAWrongSmsCode() {
        RegisterActivity reg = openRegistration();
        // Next with an empty name shows a toast and stays on the user step.
        reg.findViewById(R.id.next).performClick();
        assertTrue(app.toastIs(R.string.register_error_user_empty));
        assertTrue(shown(reg, R.id.register_fragment_container) instanceof RegisterUserFragment);

        // Uses the seed student's phone, which is already registered.
        fillUpToPhone(reg, app.student().phone, "pass1234");
        assertTrue(app.toastIs(R.string.us_result_account_exist_err));
        assertTrue(shown(reg, R.id.register_fragment_container) instanceof RegisterPhoneFragment);

        // Still on the phone step; the password typed before is kept, so only the phone changes.
        type(reg, R.id.edit_phone, "13900000008");
        reg.findViewById(R.id.button).performClick();
        assertTrue(app.waitFor(() -> SMSSDK.lastCode("13900000008") != null));
        // A wrong code is the real one plus one modulo 10000, padded to four digits: "0123"
        // becomes "0124" and "9999" becomes "0000".
        String wrong = String.format(Locale.US, "%04d", (Integer.parseInt(SMSSDK.lastCode("13900000008")) + 1) % 10000);
        type(reg, R.id.security_code, wrong);
        reg.findViewById(R.id.next).performClick();
        // The expected toast text is matched literally, spaces included.
        assertTrue(app.toastIs("提交验证码  错误"));
        assertTrue(shown(reg, R.id.register_fragment_container) instanceof RegisterVerifyFragment);
        // A wrong code creates no user.
        assertNull(app.state().userByPhone("13900000008"));
    }

    @Test
    public void schoolSearchListsTheSchoolsWhoseNameHoldsTheWord() {
        SchoolSearchActivity search = app.launch(SchoolSearchActivity.class);
        // The search field and its button live in the action bar's custom view.
        View bar = search.getActionBar().getCustomView();
        bar.findViewById(R.id.search).performClick();
        // Searching with an empty name shows the tip toast.
        assertTrue(app.toastIs(R.string.search_school_tip));

        ((EditText) bar.findViewById(R.id.school_search_name)).setText("理工");
        bar.findViewById(R.id.search).performClick();
        ListView list = search.resultList;
        // The word matches exactly one school.
        assertTrue(app.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        list.performItemClick(null, 0, 0);
        // The pick returns result code 1 with the school's id and name.
        assertEquals(1, shadowOf(search).getResultCode());
        assertEquals(2, shadowOf(search).getResultIntent().getIntExtra("id", -1));
        assertEquals("示范理工学院", shadowOf(search).getResultIntent().getStringExtra("name"));
    }

    private boolean logIn(String account, String password) {
        LoginActivity login = app.launch(LoginActivity.class);
        type(login, R.id.layer_login_edittext_account, account);
        type(login, R.id.layer_login_edittext_password, password);
        login.findViewById(R.id.guide_login_btn_registered).performClick();
        Intent next = app.nextStarted();
        // A login counts only if the next started screen is MainActivity; when nothing is started,
        // the result is false.
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatLogsInInsteadOfTheOldOne() {
        String phone = app.student().phone;
        LoginActivity login = app.launch(LoginActivity.class);
        login.findViewById(R.id.layer_login_text_forgot).performClick();
        ForgotPasswordActivity forgot = app.launch(app.nextStarted());
        // back (the title bar's, then the device's) returns to the start page and its button
        for (Runnable back : new Runnable[] {() -> forgot.findViewById(R.id.action_bar_back_text).performClick(), forgot::onBackPressed}) {
            forgot.findViewById(R.id.btn_retrieve_pwd1).performClick();
            assertTrue(app.waitFor(() -> shown(forgot, R.id.fragment_container) instanceof UserRetriPwdFragment1));
            back.run();
            // The container is empty again after back.
            assertTrue(app.waitFor(() -> shown(forgot, R.id.fragment_container) == null));
            assertEquals(View.VISIBLE, forgot.findViewById(R.id.start_fragment_retrieve_pwd1).getVisibility());
            assertEquals(View.VISIBLE, forgot.findViewById(R.id.btn_retrieve_pwd1).getVisibility());
        }
        // Neither back closed the activity.
        assertFalse(forgot.isFinishing());
        forgot.findViewById(R.id.btn_retrieve_pwd1).performClick();
        assertTrue(app.waitFor(() -> shown(forgot, R.id.fragment_container) instanceof UserRetriPwdFragment1));
        type(forgot, R.id.phone, phone);
        // The code button asks SMSSDK for a code for this phone.
        forgot.findViewById(R.id.code_btn).performClick();
        assertTrue(app.waitFor(() -> SMSSDK.lastCode(phone) != null));
        type(forgot, R.id.code, SMSSDK.lastCode(phone));
        forgot.findViewById(R.id.submit_btn).performClick();
        assertTrue(app.waitFor(() -> shown(forgot, R.id.fragment_container) instanceof UserForgetPswFragment));
        type(forgot, R.id.new_psw_edit_text, "newpass99");
        type(forgot, R.id.new_psw_edit_once_more, "newpass99");
        forgot.findViewById(R.id.user_forget_psw_submit).performClick();
        // The screen closes once the new password is accepted.
        assertTrue(app.waitFor(forgot::isFinishing));
        // The server now holds the new password.
        assertEquals("newpass99", app.student().password);

        LoginActivity again = app.launch(LoginActivity.class);
        type(again, R.id.layer_login_edittext_account, phone);
        // The old seed password is refused with the check-password toast.
        type(again, R.id.layer_login_edittext_password, "abc12345");
        again.findViewById(R.id.guide_login_btn_registered).performClick();
        assertTrue(app.toastIs(R.string.password_error_check_password));
        assertFalse(SettingsPrefs.isLogin());
        assertTrue(logIn(phone, "newpass99"));
    }

    @Test
    public void weChatLoginLogsAKnownWeChatUserIn() {
        State.User known = app.state().userByUnionid("wx-union-10002");
        System.setProperty(WECHAT_UNIONID, known.unionid);
        LoginActivity login = app.launch(LoginActivity.class);
        login.findViewById(R.id.guide_login_btn_wechat).performClick();
        assertEquals(MainActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        assertTrue(SettingsPrefs.isLogin());
        assertEquals(known.id, SettingsPrefs.getUserId());
    }

    @Test
    public void weChatLoginSendsANewWeChatUserToRegistration() {
        System.setProperty(WECHAT_UNIONID, "wx-union-new");
        LoginActivity login = app.launch(LoginActivity.class);
        login.findViewById(R.id.guide_login_btn_wechat).performClick();
        Intent next = app.nextStarted();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // The new user is passed to registration as a serialized User carrying the union id.
        assertEquals("wx-union-new", ((User) next.getSerializableExtra("user")).getUnionid());
        assertEquals(1, next.getIntExtra("register_way", -1));
        assertFalse(SettingsPrefs.isLogin());
    }

    @Test
    public void logoutReturnsToTheLoginScreenAndTheNextLaunchNoLongerLogsIn() {
        SettingsPrefs.setDeviceId(android.provider.Settings.Secure.getString(
                RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
        assertTrue(logIn(app.student().phone, app.student().password));
        // The server holds a token for the logged-in student.
        assertNotNull(app.student().token);

        UserSettingsActivity settings = app.launch(UserSettingsActivity.class);
        settings.findViewById(R.id.logout).performClick();
        Intent next = app.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The flag is tested by mask, so other flags may be set as well.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(SettingsPrefs.isLogin());
        // Logout also clears the token on the server.
        assertNull(app.student().token);

        SettingsPrefs.setFirstInstall(1);
        app.launch(LoadingActivity.class);
        // With no session left, the loading screen routes to login.
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }
}
