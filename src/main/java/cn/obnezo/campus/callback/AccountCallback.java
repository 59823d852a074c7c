/*
 * Delivers a result as two strings, type and num, or an error message resource id.
 */
package cn.obnezo.campus.callback;

public interface AccountCallback {
    void onResult(String type, String num);

    void onError(int errorMessageResId);
}
