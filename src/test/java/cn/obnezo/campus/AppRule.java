package cn.obnezo.campus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;

import com.baidu.android.pushservice.PushManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.obnezo.campus.push.PushMessageReceiver;
import cn.obnezo.campus.session.DormitoryDao;
import cn.obnezo.campus.session.ExpressCompanyDao;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.smssdk.SMSSDK;
import stubserver.ServerRule;
import stubserver.State;

/**
 * Test support: a fresh campus server (stubs/server) for each test, the app's static singletons emptied (Robolectric
 * keeps static fields between tests, while every test gets a new application and new files), and helpers that let
 * the main looper and the app's background work run.
 */
public class AppRule extends ServerRule {

    @Override
    protected void before() {
        super.before();
        clear(SettingsPrefs.class, "prefs");
        clear(UserDao.class, "instance");
        clear(UserDao.class, "dbUtils");
        clear(ExpressCompanyDao.class, "instance");
        clear(ExpressCompanyDao.class, "dbUtils");
        clear(DormitoryDao.class, "instance");
        clear(DormitoryDao.class, "dbUtils");
        SettingsPrefs.init(RuntimeEnvironment.getApplication());
        AppConfig.debugEnabled = false;
        // every device has an ANDROID_ID (the app's device token); Robolectric's is empty
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        PushManager.reset();
        clear(PushMessageReceiver.class, "chatListener");
        clear(PushMessageReceiver.class, "orderListener");
        clear(PushMessageReceiver.class, "messageCallback");
        SMSSDK.unregisterAllEventHandler();
    }

    /**
     * Lets the app's background work (its AsyncTask HTTP calls) end inside this test: a task left running would
     * deliver its result into the next test before that test has an application. A result may start the next
     * task, so the pool and the main looper must stay still for three looks in a row.
     */
    @Override
    protected void after() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int[] stillLooks = {0};
        waitFor(() -> {
            boolean still = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle();
            stillLooks[0] = still ? stillLooks[0] + 1 : 0;
            return stillLooks[0] == 3;
        });
        super.after();
    }

    private static void clear(Class<?> cls, String field) {
        try {
            Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, letting background work (HTTP, AsyncTask) finish, until the condition holds (10 s at most). */
    public boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Runs the main looper and background work for the given time. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Waits for the app to start an activity and returns its intent (null when none starts). */
    public Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The activity the app has started since the last look, without waiting. */
    public Intent nextStartedNow() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity an intent names, as the system would. */
    public <T extends Activity> T launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Logs in through the login screen as the user would; the intent the app then starts, or null when it refuses. */
    public Intent logIn(String account, String password) {
        // the launch stores the device token that the login sends
        SettingsPrefs.setDeviceId(Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID));
        Activity login = launch(cn.obnezo.campus.activity.LoginActivity.class);
        ((android.widget.EditText) login.findViewById(R.id.layer_login_edittext_account)).setText(account);
        ((android.widget.EditText) login.findViewById(R.id.layer_login_edittext_password)).setText(password);
        login.findViewById(R.id.guide_login_btn_registered).performClick();
        return nextStarted();
    }

    /** Logs the seed's student in through the login screen (its user and session stored as the app stores them). */
    public void logIn() {
        if (logIn(student().phone, student().password) == null) throw new AssertionError("the student could not log in");
    }

    /** GETs a URL as a web view would (through the proxy, so from this test's server): the page, or null unless 200. */
    public String get(String url) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            try (java.io.InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : null) {
                return in == null ? null : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** A string resource of the app. */
    public static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The text a TextView under the view shows. */
    public static String text(android.view.View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the app's latest toast to say the message. */
    public boolean toastIs(String message) {
        return waitFor(() -> message.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    public boolean toastIs(int message) {
        return toastIs(string(message));
    }

    /** The seed's student account. */
    public State.User student() {
        return state().users.get(10001);
    }
}
