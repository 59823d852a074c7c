/*
 * Stand-in for Apache Cordova's CordovaActivity (the host of the app's hybrid version; cordova-android 3.x API):
 * an activity that shows a CordovaWebView, reads res/xml/config.xml for its start page (<content src>) and its
 * plugins (<feature name><param name="android-package" value="class"/></feature>), creates each plugin and hands
 * it its host with initialize, lets a caller get a plugin by its feature name, and destroys the plugins with
 * the activity.
 */
package org.apache.cordova;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class CordovaActivity extends Activity implements CordovaInterface {

    public static final String TAG = "CordovaActivity";

    private static final String DEFAULT_START = "index.html";
    private static final String ASSET_ROOT = "file:///android_asset/www/";

    protected CordovaWebView appView;
    protected String launchUrl;

    private final Map<String, String> pluginClasses = new LinkedHashMap<String, String>();
    private final Map<String, CordovaPlugin> plugins = new LinkedHashMap<String, CordovaPlugin>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadConfig();
        appView = new CordovaWebView(this);
        setContentView(appView);
        for (Map.Entry<String, String> entry : pluginClasses.entrySet()) {
            try {
                CordovaPlugin plugin = (CordovaPlugin) Class.forName(entry.getValue()).newInstance();
                plugin.initialize(this, appView);
                plugins.put(entry.getKey(), plugin);
            } catch (Exception e) {
                Log.e(TAG, "cannot create plugin " + entry.getKey() + " (" + entry.getValue() + ")", e);
            }
        }
    }

    /** Reads the start page and the plugin entries from res/xml/config.xml. */
    private void loadConfig() {
        String src = null;
        int id = getResources().getIdentifier("config", "xml", getPackageName());
        if (id == 0) {
            Log.e(TAG, "res/xml/config.xml is missing");
        } else {
            XmlResourceParser xml = getResources().getXml(id);
            try {
                String feature = null;
                int event = xml.getEventType();
                while (event != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG) {
                        String name = xml.getName();
                        if ("content".equals(name)) {
                            src = xml.getAttributeValue(null, "src");
                        } else if ("feature".equals(name)) {
                            feature = xml.getAttributeValue(null, "name");
                        } else if ("param".equals(name) && feature != null
                                && "android-package".equals(xml.getAttributeValue(null, "name"))) {
                            pluginClasses.put(feature, xml.getAttributeValue(null, "value"));
                        }
                    } else if (event == XmlPullParser.END_TAG && "feature".equals(xml.getName())) {
                        feature = null;
                    }
                    event = xml.next();
                }
            } catch (Exception e) {
                Log.e(TAG, "cannot read res/xml/config.xml", e);
            } finally {
                xml.close();
            }
        }
        if (src == null || src.length() == 0) {
            src = DEFAULT_START;
        }
        // A start page without a scheme lies in the app's assets, under www/.
        launchUrl = src.contains(":") ? src : ASSET_ROOT + src;
    }

    public void loadUrl(String url) {
        appView.loadUrl(url);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /** The plugin that config.xml declares under this feature name, or null. */
    public CordovaPlugin getPlugin(String featureName) {
        return plugins.get(featureName);
    }

    @Override
    public void onDestroy() {
        for (CordovaPlugin plugin : plugins.values()) {
            plugin.onDestroy();
        }
        plugins.clear();
        if (appView != null) {
            appView.destroy();
        }
        super.onDestroy();
    }
}
