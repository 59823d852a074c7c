/*
 * Stand-in for Apache Cordova's CordovaInterface (the host of the app's hybrid version; no registry serves
 * cordova-android 3.x): what a plugin gets to reach its host activity.
 */
package org.apache.cordova;

import android.app.Activity;

public interface CordovaInterface {

    /** The activity that hosts the web view and the plugins. */
    Activity getActivity();
}
