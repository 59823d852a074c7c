/*
 * Turns the sender application status from the server into the page to show, and dismisses the
 * loading dialog first in every case.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.MessageCallback;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

/**
 * 申请配送员回调函数，注意，本回调中根据返回的结果需要再跳转到不同的页面
 */
class SenderApplyCallback implements MessageCallback {
    final SenderApplyActivity activity;

    SenderApplyCallback(SenderApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errcode) {
        LoadingDialog.dismiss(activity.context);
        ToastUtil.showLong(activity.context, errcode);
        // 说明状态无法获取，当作申请页面开始吧
        activity.showApplyForm();
    }

    @Override
    public void onSuccess(String status) {
        LoadingDialog.dismiss(activity.context);
        // "-1" shows the form, "0" shows the pending state and "1" shows the details. Any other
        // string only dismisses the dialog.
        if (status.equals("-1")) {
            activity.showApplyForm();
        } else if (status.equals("0")) {
            activity.showApplying();
        } else if (status.equals("1")) {
            activity.showApplyDetails();
        } else if (status.equals("-2")) {
            // A denied application ("-2") shows a toast and then the form, so the user can apply
            // again.
            ToastUtil.showLong(activity.context, R.string.apply_deny);
            // 申请被拒，我们当作还没有申请的状态
            activity.showApplyForm();
        }
    }
}
