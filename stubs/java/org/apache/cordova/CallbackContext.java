/*
 * Stand-in for Apache Cordova's CallbackContext (the host of the app's hybrid version): the page's callback
 * for one call of a plugin action. As in Cordova, the first answer without keepCallback closes it and later
 * answers are dropped. It records what was answered so that the host (the page's stand-in) can read it back.
 */
package org.apache.cordova;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CallbackContext {

    private static final String LOG_TAG = "CordovaPlugin";

    private final String callbackId;
    private final CordovaWebView webView;
    private final List<PluginResult> results = new ArrayList<PluginResult>();
    private boolean finished;

    public CallbackContext(String callbackId, CordovaWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public boolean isFinished() {
        return finished;
    }

    /** The answers the page received, in order. */
    public synchronized List<PluginResult> getResults() {
        return Collections.unmodifiableList(new ArrayList<PluginResult>(results));
    }

    public synchronized void sendPluginResult(PluginResult pluginResult) {
        if (finished) {
            Log.w(LOG_TAG, "Attempted to send a second callback for ID: " + callbackId + "\nResult was: " + pluginResult);
            return;
        }
        finished = !pluginResult.getKeepCallback();
        results.add(pluginResult);
        Log.d(LOG_TAG, "callback " + callbackId + " <- " + pluginResult);
    }

    public void success(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void error(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.ERROR, message));
    }
}
