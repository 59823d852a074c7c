/*
 * Checks a WeChat-based login and sends one of several outcomes to a UserActionCallback. A "1"
 * code decodes the full "user" JSON with Gson. An "8" code re-parses "user" into four fields on a
 * new User and reports it through onUserRemoved. A "4" code calls onSuccess with no user. Codes
 * "2", "3", "5", "6" and "7" map to error strings, and an empty reply or an unparseable body
 * reports a network error.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.User;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;

final class WxLoginCheckCallback implements ResultCallback {
    final UserActionCallback callback;

    WxLoginCheckCallback(UserActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        LogUtil.logDebug(ServerApi.TAG, "wxLoginCheck " + result);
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
        LogUtil.logDebug(ServerApi.TAG, "wxLoginCheck  decode " + jsResult);

        String[] informationFromJson;
        // Index 2 is the "user" value, which the "1" and "8" paths read in different ways.
        informationFromJson = HttpPoster.parseJson(jsResult, new String[]{"re", "type", "user"});
        if (informationFromJson == null) {
            callback.onError(R.string.check_network);
        } else if (informationFromJson[0] == null || informationFromJson[0].equals("1") || informationFromJson[0].equals("8")) {
            // The outer condition lets a null code in, and it is caught here and reported as a
            // network error, so unlike the other handlers a missing code is not success.
            if(TextUtils.isEmpty(informationFromJson[0]))
                callback.onError(R.string.check_network);
            else if(informationFromJson[0].equals("1")) {
                Gson gson = new Gson();
                // The user JSON is passed to Gson as it is, with no syntax check here.
                User userResult = gson.fromJson(informationFromJson[2], User.class);
                callback.onSuccessUser(userResult);
            } else if(informationFromJson[0].equals("8")) {
                // The array is reassigned, so from here on indices 0 to 3 mean user_name,
                // user_school, user_sch_number and user_phone, not the outer fields.
                informationFromJson = HttpPoster.parseJson(informationFromJson[2],
                        new String[]{"user_name", "user_school", "user_sch_number", "user_phone"});
                // This User gets only the four fields just parsed, in that order: name, school,
                // student number and phone.
                User user = new User();
                user.setName(informationFromJson[0]);
                user.setSchname(informationFromJson[1]);
                user.setStuNum(informationFromJson[2]);
                user.setPhone(informationFromJson[3]);
                callback.onUserRemoved(user);
            }
        } else if (informationFromJson[0].equals("2"))
            callback.onError(R.string.not_register);
        else if (informationFromJson[0].equals("3"))
            callback.onError(R.string.parameter_error);
        else if (informationFromJson[0].equals("4"))
            callback.onSuccess();
        else if (informationFromJson[0].equals("5"))
            callback.onError(R.string.user_not_certified);
        else if (informationFromJson[0].equals("6"))
            callback.onError(R.string.certification_fail);
        else if (informationFromJson[0].equals("7"))
            callback.onError(R.string.sms_code_error);
    }
}
