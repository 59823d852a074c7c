/*
 * Delivers an integer status code, or an error message resource id on failure.
 */
package cn.obnezo.campus.callback;

public interface CodeCallback {
    public void onStatus(int statusCode);

    public void onError(int messageResId);
}
