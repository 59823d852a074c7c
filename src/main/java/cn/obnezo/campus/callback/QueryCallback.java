package cn.obnezo.campus.callback;

/**
 * Callback interface for those in the query status.
 */
public interface QueryCallback {
    /**
     * QueryPointsHandler passes the non-empty "tsv" field as the status string.
     */
    void onSuccess(String status);

    void onError(int messageResId);
}
