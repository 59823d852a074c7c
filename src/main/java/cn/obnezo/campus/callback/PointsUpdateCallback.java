package cn.obnezo.campus.callback;

/**
 * Callback to update points.
 */
public interface PointsUpdateCallback {
    /**
     * PointsUpdateHandler calls onSuccess only when the status is "1".
     */
    void onSuccess();

    void onError(int messageResId);
}
