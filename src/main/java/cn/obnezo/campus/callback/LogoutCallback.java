package cn.obnezo.campus.callback;

/**
 * Callback for user logout.
 */
public interface LogoutCallback {
    /**
     * LogoutResponseHandler calls onSuccess only when the status is "1".
     */
    void onSuccess();

    void onError(int errorMessageResId);
}
