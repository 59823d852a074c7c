/*
 * Receives the result of reporting push binding details to the business server: on an error it
 * shows the given id as a long toast, and success does nothing.
 */
package cn.obnezo.campus.push;

import android.content.Context;

import cn.obnezo.campus.callback.PointsUpdateCallback;
import cn.obnezo.common.util.ToastUtil;

/**
 * 推送绑定回调
 */

class BindCallbackAdapter implements PointsUpdateCallback{
    final PushMessageReceiver receiver;
    final Context context;

    BindCallbackAdapter(PushMessageReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onError(int errorId) {
        ToastUtil.showLong(context, errorId);
    }

    @Override
    public void onSuccess() {
    }
}
