/*
 * Drives the hybrid screen's Cordova plugins the way its web page would and prints what each does,
 * against the stub server started with its proxy. page() builds MainActivity, takes its web view,
 * then runs each plugin action through call(). call() records a label and a CallbackContext at the
 * same index in labels and callbacks, then lets the looper run so toasts and started screens can
 * be reported. At the end each callback's answers are printed beside its label, and the server is
 * stopped in the finally block even when a call throws.
 */
package cn.obnezo.campus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.CampusServer;

/**
 * Example of the web page's part in the hybrid version (not part of the normal test run): creates the hybrid screen
 * (cn.obnezo.campus.MainActivity) under Robolectric against stubs/server, takes each plugin that res/xml/config.xml
 * names from the Cordova stand-in, calls its actions as the page would, and prints what each answers.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridPageExample {

    /**
     * The push payload, passed as JSON text as the single argument of EMPush.EMPushmethod.
     */
    private static final String MESSAGE = "{\"receiver\":\"10001\",\"talker\":\"10002\",\"talker_name\":\"Courier\","
            + "\"msg\":\"Your parcel has arrived\",\"time\":\"2024-05-01 10:00\",\"type\":\"chat\"}";

    private MainActivity screen;
    private CordovaWebView web;
    /**
     * Entry i of labels names the call whose answers entry i of callbacks collects.
     */
    private final List<String> labels = new ArrayList<>();
    private final List<CallbackContext> callbacks = new ArrayList<>();

    @Test
    public void page() throws Exception {
        CampusServer server = CampusServer.startWithProxy();
        // every device has an ANDROID_ID (the app's device token); Robolectric's is empty
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        try {
            screen = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The web view must be the content view's first child; the cast throws otherwise.
            web = (CordovaWebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            System.out.println("== MainActivity (hybrid) loads " + shadowOf(web).getLastLoadedUrl());

            call("EMCommon", "getDeviceToken", "page-device-token");
            call("EMCommon", "forceUpdate");
            call("EMCommon", "registChannel", "10001");
            call("EMPush", "EMStartPush", "10001");
            call("EMPush", "EMPushmethod", MESSAGE);
            call("EMPush", "EMRestoreMsg", "");
            call("EMWeChatLogin", "WeChatLogin");
            call("EMShareToWX", "emShare", "{\"title\":\"Campus\",\"shareurl\":\"http://app.example/share.html\","
                    + "\"imgurl\":\"http://app.example/logo.png\"}");
            // Sharing may open a menu instead of sharing at once; while it shows, a tap on its
            // WeChat row is simulated and the looper run before the next call.
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (menu != null && menu.isShowing()) {
                System.out.println("   (the person taps WeChat in the share menu)");
                menu.getContentView().findViewById(R.id.rl_wechat).performClick();
                settle();
            }
            call("EMPayPlugin", "EMPay", "{\"uid\":\"10001\",\"type\":\"training\",\"money\":\"0.01\"}");
            call("EMPayPlugin", "EMWXPay");
            call("EMPush", "EMEndPush", "10001");

            System.out.println("== answers the page received");
            // A label with no results means the plugin never answered through its callback.
            for (int i = 0; i < callbacks.size(); i++) {
                List<PluginResult> results = callbacks.get(i).getResults();
                System.out.println(labels.get(i) + (results.isEmpty() ? " -> (no answer)" : ""));
                for (PluginResult r : results) System.out.println("   " + r);
            }
        } finally {
            server.stop();
        }
    }

    /** cordova.exec(success, error, feature, action, args) as the page makes it. */
    private void call(String feature, String action, String... args) throws Exception {
        CordovaPlugin plugin = screen.getPlugin(feature);
        // For example, call("EMCommon", "registChannel", "10001") gives the label
        // EMCommon.registChannel(10001).
        String label = feature + "." + action + "(" + String.join(", ", args) + ")";
        // The id joins the feature and the count of earlier calls, so ids differ: the third call
        // (index 2), to EMCommon, gets EMCommon2.
        CallbackContext callback = new CallbackContext(feature + callbacks.size(), web);
        // Recorded before execute, so a call that fails on its JSON still appears in the final
        // listing, as having no answer.
        labels.add(label);
        callbacks.add(callback);
        boolean known;
        try {
            known = plugin.execute(action, new JSONArray(args), callback);
        } catch (org.json.JSONException e) {
            System.out.println("-> " + label + ": JSON error " + e.getMessage());
            return;
        }
        // The toast from before settling is kept so only a new toast from this call is printed; a
        // new toast with the same text is not reported.
        String toast = ShadowToast.getTextOfLatestToast();
        settle();
        // execute returns false for an action the plugin does not know.
        System.out.println("-> " + label + (known ? "" : ": invalid action"));
        String after = ShadowToast.getTextOfLatestToast();
        if (after != null && !after.equals(toast)) System.out.println("   (toast) " + after);
        // getNextStartedActivity removes the intent it returns, so each started screen is reported
        // once.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started != null) System.out.println("   (opens) " + started.getComponent().getShortClassName() + " " + started.getExtras());
    }

    /**
     * Runs the main looper in ten steps of 50 ms of looper time, with 20 ms real sleeps between,
     * giving background work at least 200 ms of real time to post its results.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
