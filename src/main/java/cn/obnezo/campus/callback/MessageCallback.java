/*
 * Delivers a message string on success, or an integer error code.
 */
package cn.obnezo.campus.callback;

public interface MessageCallback {
    void onSuccess(String message);

    void onError(int errorCode);
}
