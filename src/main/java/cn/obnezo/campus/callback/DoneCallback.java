/*
 * Signals success without data, or failure with a message resource id.
 */
package cn.obnezo.campus.callback;

public interface DoneCallback {
    void onSuccess();

    void onError(int messageResId);
}
