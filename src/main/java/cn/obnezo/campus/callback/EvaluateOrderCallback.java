/*
 * Handles the reply to an order evaluation and reports either plain success or an error id to a
 * SuccessCallback. The decrypted body is read for its "re" code only. A missing or "1" code means
 * success, and "0" means no data. An empty reply or an unparseable body gives a network error.
 */
package cn.obnezo.campus.callback;

import android.text.TextUtils;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.http.HttpPoster;
import cn.obnezo.common.http.ResultCallback;

import java.io.UnsupportedEncodingException;

final class EvaluateOrderCallback implements ResultCallback {
    final SuccessCallback callback;

    EvaluateOrderCallback(SuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        LogUtil.logDebug(ServerApi.TAG, "Evaluate Order" + result);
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
        LogUtil.logDebug(ServerApi.TAG, "Evaluate Order decode " + jsResult);

        String[] informationFromJson;
        // Only index 0 ("re") is inspected below; "type" is parsed but not read.
        informationFromJson = HttpPoster.parseJson(jsResult, new String[]{"re", "type"});
        if (informationFromJson == null) {
            callback.onError(R.string.check_network);
        } else if (informationFromJson[0] == null || informationFromJson[0].equals("1")) {
            // A null code is treated exactly like "1", and any code besides null, "1" and "0"
            // produces no callback.
            callback.onSuccess();
        } else if (informationFromJson[0].equals("0"))
            callback.onError(R.string.no_data);
    }
}
