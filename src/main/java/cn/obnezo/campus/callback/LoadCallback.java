/*
 * Signals that loading succeeded, or failed with a message resource id.
 */
package cn.obnezo.campus.callback;

public interface LoadCallback {
	public void onSuccess();

	public void onError(int messageResId);
}
