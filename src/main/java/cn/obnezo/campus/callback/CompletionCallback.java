/*
 * Signals completion without data, or failure with an error message resource id.
 */
package cn.obnezo.campus.callback;

public interface CompletionCallback {
    void onSuccess();

    void onError(int errorMessageResId);
}
