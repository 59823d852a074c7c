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

    BindCallbackAdapter(PushMessageReceiver receiver1, Context context1) {
        receiver = receiver1;
        context = context1;
    }

    @Override
    public void onError(int errorId) {
        ToastUtil.showLong(context, errorId);
    }

    @Override
    public void onSuccess() {
    }
}
