package cn.obnezo.campus.fragment;

import cn.obnezo.campus.model.User;

/**
 * Called with the step position and the user holding phone and password.
 */
public interface RegisterPhoneListener {
    /* pos: for retry
     * user: input user
     */
    public void onUserSubmitted(int pos, User user);
}
