/*
 * Signals that a refresh succeeded, or failed with a message resource id.
 */
package cn.obnezo.campus.callback;

public interface RefreshCallback {
	public void onSuccess();

	public void onError(int messageResId);
}
