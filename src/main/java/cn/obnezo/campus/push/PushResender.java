/*
 * Holds one outgoing push message and its fields, and resends it by running a new SendMsgTask on
 * this instance. The fields are package-private, so classes in this package, such as
 * ResendRunnable, can read them.
 */
package cn.obnezo.campus.push;

import android.os.Handler;

import cn.obnezo.campus.AppApplication;

/**
 * Push消息重发器
 */
public class PushResender {
    final String TAG = PushResender.class.getSimpleName();

    String message;
    String userId;
    String messageType;
    String title;
    String orderId;

    // sent as the message's test, comp and re fields
    int type;
    int companyId;
    int orderStatus;

    /** Resends after a failed send, at most MAX_RESENDS. */
    static final int MAX_RESENDS = 3;
    int resends;

    /**
     * Handler() binds to the Looper of the constructing thread, so a PushResender must be built on
     * a thread that has one.
     */
    Handler handler;
    Runnable resendRunnable = new ResendRunnable(this);
    /**
     * Taken from the application singleton when the object is created.
     */
    PushRestClient pushClient = AppApplication.getInstance().getPushRestClient();

    private SendMsgTask resendTask;
    SendCallback sendCallback;

    public PushResender(String message, String userId) {
        this.message = message;
        this.userId = userId;
        this.handler = new Handler();
    }

    /**
     * Each call makes a new task bound to this resender and executes it; resendTask keeps only the
     * latest one.
     */
    public void resend() {
        resendTask = new SendMsgTask(this);
        resendTask.execute();
    }
}
