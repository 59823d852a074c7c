/*
 * Completes a rating submission started by RateSubmitListener. On success it shows the
 * comment-success toast, sets result code 1 and finishes the activity. An error only shows its
 * code, so the form stays open.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.SuccessCallback;
import cn.obnezo.common.util.ToastUtil;

class OrderSubmitCallback implements SuccessCallback {
    final RateSubmitListener owner;

    OrderSubmitCallback(RateSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int errorCode) {
        ToastUtil.showShort(owner.activity.context, errorCode);
    }

    @Override
    public void onSuccess() {
        ToastUtil.showShort(owner.activity.context, R.string.comment_success);
        owner.activity.setResult(1);
        owner.activity.finish();
    }
}
