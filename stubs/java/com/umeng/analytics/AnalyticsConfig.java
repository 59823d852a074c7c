/*
 * Stand-in for Umeng analytics' AnalyticsConfig (an analytics service; no registry serves it): keeps the
 * setting and sends nothing.
 */
package com.umeng.analytics;

public class AnalyticsConfig {

    static boolean encrypt;

    private AnalyticsConfig() {
    }

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }
}
