/*
 * Stand-in for Umeng analytics' MobclickAgent (an analytics service): writes each page event to the log and
 * sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void updateOnlineConfig(Context context) {
        Log.d(TAG, "updateOnlineConfig (encrypt=" + AnalyticsConfig.encrypt + ")");
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getName());
    }
}
