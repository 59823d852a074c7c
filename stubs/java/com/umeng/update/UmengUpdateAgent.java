/*
 * Stand-in for Umeng update's UmengUpdateAgent (an update-check service; no registry serves it). Every check
 * answers "no update" (status 1): update and forceUpdate report it to the listener set with setUpdateListener,
 * from the main thread's queue as the service answers later; with no update there is no dialog to pop up.
 * silentUpdate only writes the answer to the log.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UmengUpdateAgent {

    private static final String TAG = "UmengUpdateAgent";
    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener listener;

    private UmengUpdateAgent() {
    }

    public static void setUpdateCheckConfig(boolean check) {
        Log.d(TAG, "setUpdateCheckConfig " + check);
    }

    public static void setUpdateAutoPopup(boolean popup) {
        Log.d(TAG, "setUpdateAutoPopup " + popup);
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        check();
    }

    public static void forceUpdate(Context context) {
        check();
    }

    public static void silentUpdate(Context context) {
        Log.d(TAG, "silent update check: no update");
    }

    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
        Log.d(TAG, "showUpdateDialog: no update to show");
    }

    private static void check() {
        final UmengUpdateListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "update check: no update");
                if (l != null) {
                    l.onUpdateReturned(STATUS_NO_UPDATE, null);
                }
            }
        });
    }
}
