package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.User;

/**
 * Callback for user related network operations.
 */
public interface UserActionCallback {
    /**
     * Success may come with or without a user, and removal has its own method.
     */
    void onSuccess();

    void onSuccessUser(User user);

    void onError(int userErrorStringId);

    /**
     * Remove a user if need.
     */
    void onUserRemoved(User user);
}
