/*
 * Drives logging in against the stub server's data and checks what each step leaves behind. A
 * successful login should store the user in the preferences and in UserDao. A wrong password
 * should raise the error toast and leave the user logged out. A later launch should log in by
 * itself. The loading screen should store the server's ads, and the main screen should preload
 * dormitories and express companies into their local tables.
 */
package cn.obnezo.campus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lidroid.xutils.DbUtils;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.obnezo.campus.AppRule;
import cn.obnezo.campus.R;
import cn.obnezo.campus.model.Ad;
import cn.obnezo.campus.session.DormitoryDao;
import cn.obnezo.campus.session.ExpressCompanyDao;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void loginWithAccountAndPasswordOpensTheMainScreenAndStoresTheUser() {
        // logIn returns the intent started after a successful login, or null when none was
        // started; 10001 is the seed user's id that the stored-user asserts look up.
        Intent main = app.logIn("13800000001", "abc12345");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(SettingsPrefs.isLogin());
        assertEquals(10001, SettingsPrefs.getUserId());
        assertEquals("13800000001", UserDao.getInstance(RuntimeEnvironment.getApplication()).getUserById(10001).getPhone());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStaysOnTheLoginScreen() {
        // A null intent means no screen followed the failed login.
        assertNull(app.logIn("13800000001", "wrong-password"));
        assertFalse(SettingsPrefs.isLogin());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.password_error_check_password),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void laterLaunchLogsInByItselfWithTheStoredDeviceToken() {
        // The first login leaves the stored device token behind; the first-install flag then makes
        // the next LoadingActivity launch a later one, which should go straight to MainActivity.
        app.logIn("13800000001", "abc12345");
        SettingsPrefs.setFirstInstall(1);
        app.launch(LoadingActivity.class);
        assertEquals(MainActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void launchStoresTheServerAds() {
        app.launch(LoadingActivity.class);
        // Opens the same ads database the app writes, so the poll sees rows as soon as the
        // background fetch saves them.
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "eme_ads.db");
        assertTrue(app.waitFor(() -> {
            try {
                List<Ad> ads = db.findAll(Ad.class);
                return ads != null && ads.size() == app.state().ads.size();
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void mainScreenPreloadsTheSchoolsCompaniesAndDormitories() {
        app.logIn("13800000001", "abc12345");
        app.launch(MainActivity.class);
        int school = app.student().schoolId;
        // The expected count comes from the stub's dormitories for the student's school, so it
        // tracks the seed data.
        int dormitories = app.state().dormitoriesOf(school).size();
        assertTrue(app.waitFor(() -> {
            try {
                return DormitoryDao.getInstance(RuntimeEnvironment.getApplication()).getDormitoryNames().length == dormitories;
            } catch (NullPointerException noTableYet) {
                return false;
            }
        }));
        // Takes the first express company linked to the student's school; its name should show up
        // in ExpressCompanyDao once the preload ends.
        int company = app.state().schools.stream().filter(s -> s.id() == school).findFirst().get().companyIds().get(0);
        assertTrue(app.waitFor(() -> ExpressCompanyDao.getInstance(RuntimeEnvironment.getApplication()).getNameById(company) != null));
    }
}
