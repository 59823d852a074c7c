/*
 * Receives the result of a complaint submission started by ComplainSubmitClickListener, and
 * reaches the activity through that listener's activity field. Either result first dismisses the
 * loading dialog that the click showed. An error toasts the message resource it was given. Success
 * toasts a confirmation and moves to the evaluation history screen.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.StatusUpdateCallback;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

class ComplainSubmitCallbackHandler implements StatusUpdateCallback {

    final ComplainSubmitClickListener owner;

    ComplainSubmitCallbackHandler (ComplainSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int errorCode) {
        LoadingDialog.dismiss(owner.activity.context);
        ToastUtil.showLong(owner.activity.context, errorCode);
    }

    @Override
    public void onSuccess() {
        LoadingDialog.dismiss(owner.activity.context);
        ToastUtil.showLong(owner.activity.context, R.string.info_submit_success);
        Intent intent = new Intent(owner.activity.context, ExpressHistoryEvaluationActivity.class);
        owner.activity.startActivity(intent);
        // Finishing after starting the next screen takes the complaint screen off the back stack,
        // so Back does not return to it.
        owner.activity.finish();
    }
}
