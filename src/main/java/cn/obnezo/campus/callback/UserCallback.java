package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.User;

/**
 * Callback to retrieve user and error message.
 */
public interface UserCallback {
    /**
     * Delivers a user together with a message string, or a message resource id.
     */
    void onResult(User user, String msg);

    void onError(int messageResId);
}
