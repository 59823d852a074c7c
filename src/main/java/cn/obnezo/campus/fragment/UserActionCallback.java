/*
 * Reports an action on a user as an int action id together with that User.
 */
package cn.obnezo.campus.fragment;

import cn.obnezo.campus.model.User;

public interface UserActionCallback {
    public void onUserAction(int actionId , User user);
}
