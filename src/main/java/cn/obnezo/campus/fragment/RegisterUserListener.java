package cn.obnezo.campus.fragment;

import cn.obnezo.campus.model.User;

public interface RegisterUserListener {
    /* pos: for retry
     * user: input user
     */
    public void onUserSubmitted(int pos, User user);
}
