/*
 * Reports whether a user profile update succeeded to a DoneCallback. The decrypted reply is read
 * only for its "re" code. A missing or "1" code means success.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;

import java.io.UnsupportedEncodingException;

final class UserUpdateCallback implements ResultCallback {
    final DoneCallback callback;

    UserUpdateCallback(DoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        LogUtil.logDebug(ServerApi.TAG, "userUpdate " + result);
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
        LogUtil.logDebug(ServerApi.TAG, "userUpdate  decode " + jsResult);
        String[] informationFromJson;
        // Only index 0, the "re" code, is used; "type" is parsed but not read.
        informationFromJson = HttpPoster.parseJson(jsResult, new String[]{"re", "type"});
        // An empty or non-JSON decrypted text gives no parsed array; "0" is shown as a parameter
        // error and other codes produce no callback.
        if (informationFromJson == null) {
            callback.onError(R.string.check_network);
        } else if (informationFromJson[0] == null || informationFromJson[0].equals("1")) {
            if(callback != null) {
                // No data is returned; the receiver only learns that the update went through.
                callback.onSuccess();
            }
        } else if (informationFromJson[0].equals("0"))
            callback.onError(R.string.parameter_error);
    }
}
