/*
 * Stand-in for Umeng's FeedbackAgent (a user-feedback service; no registry serves it): opening the feedback
 * screen only writes a log line.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void startFeedbackActivity() {
        Log.i("FeedbackAgent", "feedback screen requested from " + context.getClass().getName());
    }
}
