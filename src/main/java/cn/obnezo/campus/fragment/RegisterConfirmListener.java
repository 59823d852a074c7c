package cn.obnezo.campus.fragment;

import cn.obnezo.campus.model.User;

/**
 * Both confirm buttons call this with a null user.
 */
public interface RegisterConfirmListener {
    /* pos: for retry
     * user: input user
     */
    public void onUserSubmitted(int pos, User user);
}
