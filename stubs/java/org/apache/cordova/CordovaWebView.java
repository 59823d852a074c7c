/*
 * Stand-in for Apache Cordova's CordovaWebView (the host of the app's hybrid version): in cordova-android 3.x
 * it is a WebView, which is all the app relies on (loadUrl, getUrl, addJavascriptInterface).
 */
package org.apache.cordova;

import android.content.Context;
import android.webkit.WebView;

public class CordovaWebView extends WebView {

    public CordovaWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }
}
