/*
 * Checks the complaint text and, when it is not empty, sends it to the server as an express status
 * update along with the user's school name and phone. A ComplainSubmitCallbackHandler then handles
 * the reply.
 */
package cn.obnezo.campus.activity;

import android.text.TextUtils;
import android.view.View;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

class ComplainSubmitClickListener implements View.OnClickListener {

    final ExpressComplainActivity activity;

    ComplainSubmitClickListener (ExpressComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String complain = activity.remarkEdit.getText().toString();
        // Empty text stops here with a short toast, so no request is sent and no loading dialog is
        // shown.
        if (TextUtils.isEmpty(complain)) {
            ToastUtil.showShort(activity.context, R.string.info_complain_empty);
        } else {
            String dormName = activity.user.getSchname();
            String contact = activity.user.getPhone();
            LoadingDialog.show(activity.context);
            // The order and taker ids become strings by concatenation. The status argument is the
            // fixed value "-5" and the argument after it is empty.
            ServerApi.updateExpressStatus("" + activity.orderId, "" + activity.expressTake.getUserId(),
                    "-5", "", complain, dormName, contact, new ComplainSubmitCallbackHandler (this));
        }
    }
}
