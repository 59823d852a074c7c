/*
 * Handles the upload result of a sender application. It dismisses the loading dialog that
 * SenderApplyClickListener opened, then shows the pending state or the error code.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.callback.LoadCallback;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

/**
 * 上传数据的回调函数
 */
class UploadCallback implements LoadCallback {
    final SenderApplyClickListener outer;

    UploadCallback(SenderApplyClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onError(int errcode) {
        LoadingDialog.dismiss(outer.activity.context);
        // After an error the page is left as it was, so the user can submit again.
        ToastUtil.showLong(outer.activity.context, errcode);
    }

    @Override
    public void onSuccess() {
        LoadingDialog.dismiss(outer.activity.context);
        // A successful upload moves to the pending view, the same view that SenderApplyCallback
        // shows for status "0".
        outer.activity.showApplying();
    }
}
