/*
 * Stand-in for the Alipay payment SDK's PayTask (a billing service; no registry serves it). It takes no money
 * and reaches no payment service: pay() always answers that the order was NOT paid (resultStatus 4000),
 * whatever signed order it is given.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {

    private static final String TAG = "AlipayStandIn";

    public PayTask(Activity activity) {
    }

    /** Blocks like the real call (so callers run it off the UI thread) and answers "not paid". */
    public String pay(String payInfo, boolean isShowPayLoading) {
        Log.d(TAG, "pay requested, answering unpaid: " + payInfo);
        return "resultStatus={4000};memo={stand-in: no payment was made};result={}";
    }
}
