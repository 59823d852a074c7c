package cn.obnezo.campus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.CampusServer;

/**
 * The start: runs the app under Robolectric against stubs/server (not part of the normal test run).
 * It launches LoadingActivity, or the activity named by -Dactivity=CLASS, or a plain activity hosting the fragment
 * named by -Dfragment=CLASS as a host screen would, -Dlaunches=N times in one run (the app's data is kept between
 * them, as on a device), after a login through the login screen with -Dlogin=ACCOUNT:PASSWORD and debug mode with
 * -Ddebug=true, follows every screen the app starts until nothing happens for a while, and prints each screen
 * reached with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private final List<Activity> shown = new ArrayList<>();

    @Test
    public void start() throws Exception {
        CampusServer server = CampusServer.startWithProxy();
        // every device has an ANDROID_ID (the app's device token); Robolectric's is empty
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        try {
            String name = System.getProperty("activity", "cn.obnezo.campus.activity.LoadingActivity");
            if (!name.contains(".")) name = "cn.obnezo.campus.activity." + name;
            int launches = Integer.getInteger("launches", 1);
            String fragment = System.getProperty("fragment");
            if (fragment != null && !fragment.contains(".")) fragment = "cn.obnezo.campus.fragment." + fragment;
            String login = System.getProperty("login");
            if (login != null) logIn(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
            if (Boolean.getBoolean("debug")) debugMode();
            for (int i = 1; i <= launches; i++) {
                if (fragment != null) {
                    System.out.println("## launch " + i + ": " + fragment + " in a plain activity");
                    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
                    host.getFragmentManager().beginTransaction().add(android.R.id.content,
                            (Fragment) Class.forName(fragment).getDeclaredConstructor().newInstance()).commitNow();
                    show(host);
                } else {
                    System.out.println("## launch " + i + ": " + name);
                    Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
                    show(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get());
                }
                settle();
            }
        } finally {
            server.stop();
        }
    }

    /** Logs in through the login screen first, as a person would (-Dlogin=ACCOUNT:PASSWORD). */
    private void logIn(String account, String password) throws InterruptedException {
        System.out.println("## log in: " + account);
        Activity login = Robolectric.buildActivity(cn.obnezo.campus.activity.LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.layer_login_edittext_account)).setText(account);
        ((EditText) login.findViewById(R.id.layer_login_edittext_password)).setText(password);
        show(login);
        login.findViewById(R.id.guide_login_btn_registered).performClick();
        settle();
    }

    /** Switches debug mode on as a person does (-Ddebug=true): eight taps on the About page's logo, then a restart. */
    private void debugMode() throws InterruptedException {
        System.out.println("## debug mode");
        Activity about = Robolectric.buildActivity(cn.obnezo.campus.activity.AboutEmeActivity.class).setup().get();
        for (int i = 0; i < 8; i++) about.findViewById(R.id.about_logo_view).performClick();
        show(about);
        settle();
        ShadowToast.reset();
        RuntimeEnvironment.getApplication().onCreate();   // the app starts again
    }

    /**
     * Runs the main looper and follows started activities until nothing new happens for two seconds, then prints the
     * screens still open and closes them.
     */
    private void settle() throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        String lastToast = null;
        while (System.currentTimeMillis() - quietSince < 2000) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            String toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) {
                System.out.println("   (toast) " + toast);
                lastToast = toast;
                quietSince = System.currentTimeMillis();
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    show(Robolectric.buildActivity(cls, next).setup().get());
                } catch (ClassNotFoundException e) {
                    System.out.println("== (no such screen) " + next.getComponent().getClassName());
                }
                quietSince = System.currentTimeMillis();
            } else if (next != null) {
                System.out.println("== (intent) " + next);
            }
        }
        for (Activity a : shown) {
            if (a.isFinishing()) continue;
            print(a, " (settled)");
            a.finish();
        }
        shown.clear();
    }

    private void show(Activity activity) {
        shown.add(activity);
        print(activity, "");
    }

    private static void print(Activity activity, String when) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName() + when);
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (String t : texts) System.out.println("   " + t);
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) out.add(text.toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
