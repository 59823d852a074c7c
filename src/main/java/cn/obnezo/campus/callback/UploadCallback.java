/*
 * Delivers the "uhp" value from FileUploader on success, or an error message resource id.
 */
package cn.obnezo.campus.callback;

public interface UploadCallback {

	void onSuccess(String url);

	void onError(int messageResId);

}
