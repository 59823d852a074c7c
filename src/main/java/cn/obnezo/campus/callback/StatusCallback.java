/*
 * Delivers a status string on success, or an error message resource id.
 */
package cn.obnezo.campus.callback;

public interface StatusCallback {
    void onSuccess(String status);

    void onError(int messageResId);
}
