package cn.obnezo.campus.fragment;

import cn.obnezo.campus.model.User;

/**
 * Called with the step position and the user holding the school fields.
 */
public interface RegisterSchoolListener {
    /* pos: for retry
     * user: input user
     */
    public void onUserSubmitted(int pos, User user);
}
