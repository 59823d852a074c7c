/*
 * Delivers a status code together with a User and a ScoresSign, or an error message id.
 */
package cn.obnezo.campus.callback;

import cn.obnezo.campus.model.ScoresSign;
import cn.obnezo.campus.model.User;

public interface SignInCallback {

    void onResult(String statusCode, User user, ScoresSign sign);

    void onError(int errorMsgId);

}
