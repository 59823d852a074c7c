package cn.obnezo.campus.callback;

/**
 * Callback interface to retrieve status code and message from a server request.
 */
public interface PairResultCallback {
    /**
     * Both values arrive as raw strings, and the receiver interprets the status.
     */
    void onResult(String status, String msg);

    void onError(int errorMessageResId);
}
