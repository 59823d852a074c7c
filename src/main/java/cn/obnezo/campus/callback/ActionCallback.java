/*
 * Reports that an operation succeeded, or that it failed with a message resource id.
 */
package cn.obnezo.campus.callback;

public interface ActionCallback {
    public void onSuccess();

    public void onError(int messageResId);
}
