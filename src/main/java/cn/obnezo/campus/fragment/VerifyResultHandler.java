/*
 * Handles SMS SDK outcomes for RegisterVerifyFragment, delivered as Messages with event in arg1,
 * result in arg2 and payload in obj. A confirmed code submission moves on to reportPosition. A
 * confirmed SMS or voice code send starts a 30-tick cooldown driven by countdownTask. Each failure
 * toasts for the known events, is logged, and has its payload's stack trace printed.
 */
package cn.obnezo.campus.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.obnezo.common.util.LogUtil;
import cn.smssdk.SMSSDK;

class VerifyResultHandler extends Handler {

    final RegisterVerifyFragment fragment;

    VerifyResultHandler(RegisterVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base Handler implementation of handleMessage does nothing, so this call has no
        // effect on the result.
        super.handleMessage(msg);
        int event = msg.arg1;
        int result = msg.arg2;
        Object data = msg.obj;
        LogUtil.logDebug(RegisterVerifyFragment.tag, "VerifyHandler result " + result + " event " + event);
        // result -1 means success; events: 2 SMS code sent, 3 code submitted, 8 voice code sent
        if (result == SMSSDK.RESULT_COMPLETE) {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                Toast.makeText(fragment.activity, "提交验证码 正确", Toast.LENGTH_SHORT).show();
                fragment.reportPosition();
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                // countdown is set before the first post, so countdownTask shows (29) one tick
                // later and stops after thirty ticks of tickMillis each.
                fragment.countdown = 30;
                fragment.handler.postDelayed(fragment.countdownTask, RegisterVerifyFragment.tickMillis);
                Toast.makeText(fragment.activity, "发送短信验证码 成功", Toast.LENGTH_LONG).show();
            } else if (event == SMSSDK.EVENT_GET_VOICE_VERIFICATION_CODE) {
                // A voice code starts the same countdown as an SMS code, so both kinds share one
                // cooldown.
                fragment.countdown = 30;
                fragment.handler.postDelayed(fragment.countdownTask, RegisterVerifyFragment.tickMillis);
                Toast.makeText(fragment.activity, "发送语音验证码  成功", Toast.LENGTH_LONG).show();
            }
        } else {
            // Failed events other than these three get no toast, but they still reach the debug
            // log and the stack trace print.
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                Toast.makeText(fragment.activity, "提交验证码  错误", Toast.LENGTH_LONG).show();
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                Toast.makeText(fragment.activity, "发送短信验证码  失败", Toast.LENGTH_LONG).show();
            } else if (event == SMSSDK.EVENT_GET_VOICE_VERIFICATION_CODE) {
                Toast.makeText(fragment.activity, "发送语音验证码  失败", Toast.LENGTH_LONG).show();
            }
            LogUtil.logDebug(RegisterVerifyFragment.tag, "sms event fail " + event);
            ((Throwable) data).printStackTrace();
        }
    }

}
