/*
 * Signals success without data, or failure with an error message id.
 */
package cn.obnezo.campus.callback;

public interface SuccessCallback {
    void onSuccess();
    void onError(int errorMsgId);
}
