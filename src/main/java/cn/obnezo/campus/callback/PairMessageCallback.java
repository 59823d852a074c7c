package cn.obnezo.campus.callback;

/**
 * success and failure callback
 */
public interface PairMessageCallback {
    /**
     * Status and message arrive as strings. onError takes a resource id.
     */
    void onResult(String status, String msg);

    void onError(int messageResId);
}
