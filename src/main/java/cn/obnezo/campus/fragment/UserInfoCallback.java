/*
 * Callback that passes a numeric return code and a User after a submission.
 */
package cn.obnezo.campus.fragment;

import cn.obnezo.campus.model.User;

public interface UserInfoCallback {

    void onUserSubmitted(int ret, User user);

}
