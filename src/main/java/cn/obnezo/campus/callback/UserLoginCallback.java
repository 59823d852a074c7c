/*
 * Handles a login reply by building a User from the "user" JSON and a ScoresSign from the "sign"
 * JSON for a SignInCallback. After decryption, the "re" code selects one path. A null or "1" code
 * decodes both objects, codes "2" to "8" each map to their own error string, and an empty reply or
 * an unparseable body reports a network error. A bad user object stops the login with a data
 * error, while a bad sign object does not.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.ScoresSign;
import cn.obnezo.campus.model.User;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

final class UserLoginCallback implements ResultCallback {
    final SignInCallback callback;

    UserLoginCallback(SignInCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
    LogUtil.logDebug(ServerApi.TAG, "userLogin " + result);
    if(TextUtils.isEmpty(result)) {
        callback.onError(R.string.check_network);
        return;
    }

    String jsResult = null;
    try {
        jsResult = HttpPoster.decrypt(result);
    } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
    }
    LogUtil.logDebug(ServerApi.TAG, "userLogin  decode " + jsResult);

    String[] informationFromJson;
    // Index 2 is the "user" JSON text and index 3 the "sign" JSON text.
    informationFromJson = HttpPoster.parseJson(jsResult, new String[]{"re", "type", "user", "sign"});
    if (informationFromJson != null) {
        // Logs the user text before the code is checked, on every parseable reply.
        LogUtil.logDebug(ServerApi.TAG, "user: " + informationFromJson[2]);
    }

    if (informationFromJson == null) {
        callback.onError(R.string.check_network);
    } else if (informationFromJson[0] == null || informationFromJson[0].equals("1")) {
        Gson gson = new Gson();
        User userResult;
        try {
            // A malformed user object is reported as a data error and ends handling here.
            userResult = gson.fromJson(informationFromJson[2], User.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            callback.onError(R.string.data_error);
            return;
        }
        // Gson returns null for a null or empty user text, and that case is also treated as a data
        // error.
        if (userResult == null) {
            callback.onError(R.string.data_error);
        } else {
            // Starts as an empty ScoresSign so that a JsonSyntaxException below, which skips the
            // assignment, still leaves an object to pass on. A null or empty sign text instead
            // makes Gson return null, which replaces it.
            ScoresSign scoresSign = new ScoresSign();
            try {
                scoresSign = gson.fromJson(informationFromJson[3], ScoresSign.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (callback != null) {
                // The raw code goes first; it is null when the reply had no "re" field.
                callback.onResult(informationFromJson[0], userResult, scoresSign);
            }
        }
    } else if (informationFromJson[0].equals("2"))
        callback.onError(R.string.not_register);
    else if (informationFromJson[0].equals("3"))
        callback.onError(R.string.parameter_error);
    else if (informationFromJson[0].equals("4"))
        callback.onError(R.string.password_error_check_password);
    else if (informationFromJson[0].equals("5"))
        callback.onError(R.string.user_not_certified);
    else if (informationFromJson[0].equals("6"))
        callback.onError(R.string.certification_fail);
    else if (informationFromJson[0].equals("7"))
        callback.onError(R.string.sms_code_error);
    else if (informationFromJson[0].equals("8"))
        callback.onError(R.string.account_destruct_cannot_log_in);
    }
}
