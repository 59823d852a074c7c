/*
 * Stand-in for Apache Cordova's CordovaPlugin (the host of the app's hybrid version): the base of the app's
 * plugins. The host creates each plugin named in res/xml/config.xml and hands it its host with initialize;
 * the web page's calls arrive through execute.
 */
package org.apache.cordova;

import org.json.JSONArray;
import org.json.JSONException;

public class CordovaPlugin {

    public CordovaInterface cordova;
    public CordovaWebView webView;

    /** Called once by the host right after it creates the plugin. */
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        this.cordova = cordova;
        this.webView = webView;
    }

    /**
     * Runs one action the page asked for. Returns false when the plugin does not know the action, which the
     * host reports to the page as an invalid action.
     */
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return false;
    }

    /** Called by the host when its activity is destroyed. */
    public void onDestroy() {
    }
}
