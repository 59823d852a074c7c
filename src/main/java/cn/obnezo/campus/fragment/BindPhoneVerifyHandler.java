/*
 * Reacts to SMS SDK results that arrive as Messages, with event in arg1, result in arg2 and
 * payload in obj. A confirmed code submission leads to binding the phone. A confirmed code send
 * starts the resend countdown. Failures only toast a message for the two known events and print
 * the payload's stack trace.
 */
package cn.obnezo.campus.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.obnezo.common.util.LogUtil;
import cn.smssdk.SMSSDK;

class BindPhoneVerifyHandler extends Handler {

    final UserBindPhoneFragment fragment;

    BindPhoneVerifyHandler(UserBindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int event = msg.arg1;
        int result = msg.arg2;
        Object data = msg.obj;
        LogUtil.logDebug(UserBindPhoneFragment.tag, "result " + result + " event " + event);
        // result -1 means success; events: 2 code sent, 3 code submitted
        if (result == SMSSDK.RESULT_COMPLETE) {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                Toast.makeText(fragment.getActivity(), "提交验证码 正确", Toast.LENGTH_LONG).show();
                fragment.bindPhone();
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                // countdown is reset before the first tick is posted, so countdownTask counts down
                // from countdownSeconds. While it stays above zero, the send-code listener refuses
                // new requests.
                fragment.countdown = fragment.countdownSeconds;
                fragment.handler.postDelayed(fragment.countdownTask, UserBindPhoneFragment.tickMillis);
                Toast.makeText(fragment.getActivity(), "发送验证码 成功", Toast.LENGTH_LONG).show();
            }
        } else {
            // Failed events other than code send and code submission get no toast, only the stack
            // trace print.
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                Toast.makeText(fragment.getActivity(), "提交验证码  错误", Toast.LENGTH_LONG).show();
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                Toast.makeText(fragment.getActivity(), "发送验证码  失败", Toast.LENGTH_LONG).show();
            }
            ((Throwable) data).printStackTrace();
        }
    }

}
