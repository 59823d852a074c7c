/*
 * Receives the server reply to the request sent by ExpressOrderProcessCancelClickListener and
 * reaches the process fragment's activity through owner.owner. An error closes the dialog and
 * shows the error. Success shows a confirmation, sets result code 1 and finishes the activity.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;

import cn.obnezo.campus.callback.StatusUpdateCallback;
import cn.obnezo.common.view.LoadingDialog;
import cn.obnezo.common.util.ToastUtil;

class ExpressOrderProcessCancelCallback implements StatusUpdateCallback {
    final ExpressOrderProcessCancelClickListener owner;

    ExpressOrderProcessCancelCallback(ExpressOrderProcessCancelClickListener expressOrderProcessCancelListener) {
        this.owner = expressOrderProcessCancelListener;
    }

    @Override
    public void onError(int error) {
        LoadingDialog.dismiss(owner.owner.activity);
        ToastUtil.showLong(owner.owner.activity, error);
    }

    @Override
    public void onSuccess() {
        LoadingDialog.dismiss(owner.owner.activity);
        ToastUtil.showLong(owner.owner.activity, cn.obnezo.campus.R.string.cancel_order_success);
        // The extra carries a fixed string under the key result.
        Intent intent = new Intent();
        intent.putExtra("result", "My name is Sam Example");
        // The result is set before finish() so that the caller receives it.
        owner.owner.activity.setResult(1,intent);
        owner.owner.activity.finish();
    }
}
