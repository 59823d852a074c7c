/*
 * Turns the reply to a user registration into a User carrying only its id, plus the "tsv" string,
 * for a UserCallback. Unlike the other handlers here, it has no empty-reply guard, so the raw
 * result goes straight to decryption. Codes null, "1" and "5" all take the success path, which
 * still needs both "id" and "tsv" to be non-empty. Codes "2", "3", "4", "6" and "7" map to error
 * strings.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.User;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;

import java.io.UnsupportedEncodingException;

final class RegisterCallback implements ResultCallback {
    final UserCallback callback;

    RegisterCallback(UserCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        LogUtil.logDebug(ServerApi.TAG, "UserReg " + result);

        String jsResult = null;
        try {
            jsResult = HttpPoster.decrypt(result);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtil.logDebug(ServerApi.TAG, "UserReg  decode " + jsResult);

        String[] informationFromJson;
        // Index 2 is "id" and index 3 is "tsv".
        informationFromJson = HttpPoster.parseJson(jsResult, new String[]{"re", "type", "id", "tsv"});
        if (informationFromJson == null) {
            if (callback != null) {
                callback.onError(R.string.check_network);
            }
        } else if (informationFromJson[0] == null || informationFromJson[0].equals("1") || informationFromJson[0].equals("5")) {

            // A success code with a missing id or tsv is reported as a network error instead of
            // building a User.
            if (TextUtils.isEmpty(informationFromJson[2]) || TextUtils.isEmpty(informationFromJson[3])) {
                callback.onError(R.string.check_network);
            } else {
                User userResult = new User();
                // For example, an id text of "42" gives a User with id 42. Integer.parseInt throws
                // NumberFormatException for non-numeric text, and nothing here catches it.
                userResult.setId(Integer.parseInt(informationFromJson[2]));
                if (callback != null) {
                    // Only the id is set on the new User; tsv travels beside it as the second
                    // argument.
                    callback.onResult(userResult, informationFromJson[3]);
                }
            }
        } else if (informationFromJson[0].equals("2"))
            callback.onError(R.string.already_existed);
        else if (informationFromJson[0].equals("3"))
            callback.onError(R.string.parameter_error);
        else if (informationFromJson[0].equals("4"))
            callback.onError(R.string.sms_fail);
        else if (informationFromJson[0].equals("6"))
            callback.onError(R.string.sms_num_fail);
        else if (informationFromJson[0].equals("7"))
            callback.onError(R.string.sms_error);
    }
}
