/*
 * Signals success without data, or failure with a message id; ExpressStatusHandler passes string
 * resource ids.
 */
package cn.obnezo.campus.callback;

public interface StatusUpdateCallback {

    void onSuccess();

    void onError(int errorMsgId);
}
