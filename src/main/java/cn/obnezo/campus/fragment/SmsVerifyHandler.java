/*
 * Handles SMS SDK results for the SMS verify page after SmsVerifyEventHandler packs them into
 * Messages. It dismisses the loading dialog first, because both the send and the submit click show
 * one before calling the SDK. A completed submit opens UserForgetPswFragment in retrieve_frame
 * with the phone number. A completed send starts the resend countdown. A failure shows a toast
 * chosen by event.
 */
package cn.obnezo.campus.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.view.LoadingDialog;
import cn.smssdk.SMSSDK;

class SmsVerifyHandler extends Handler {

    final UserSMSverifyFragment fragment;

    SmsVerifyHandler(UserSMSverifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int event = msg.arg1;
        int result = msg.arg2;
        Object data = msg.obj;
        LogUtil.logDebug(UserSMSverifyFragment.TAG, "result " + result + " event " + event);
        LoadingDialog.dismiss(fragment.activity);
        if (result == SMSSDK.RESULT_COMPLETE) {
            //回调完成
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {  //提交验证码成功
                Toast.makeText(fragment.getActivity(), "提交验证码 success", Toast.LENGTH_LONG).show();
                TextView title = fragment.activity.findViewById(R.id.retrieve_title);
                title.setText(fragment.getString(R.string.label_retrieve_set_psw));
                UserForgetPswFragment forgetPswFragment = new UserForgetPswFragment();  //跳转到设置密码页面

                Bundle bundle = new Bundle();
                // phoneNumber was saved by the send click, so the next screen gets the number the
                // code went to.
                bundle.putString(UserForgetPswFragment.PHONE_EXTRA_KEY, fragment.phoneNumber);
                forgetPswFragment.setArguments(bundle);

                // Recording the replacement on the back stack lets Back return to this verify
                // page.
                fragment.activity.getFragmentManager().
                        beginTransaction().replace(R.id.retrieve_frame, forgetPswFragment).addToBackStack(null).commit();


            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//发送验证码成功
                // Because the first tick waits one TIMER_INTERVAL and decrements before showing,
                // the button first shows countdownSeconds minus one.
                fragment.remainingSeconds = fragment.countdownSeconds;  //开启倒计时
                fragment.handler.postDelayed(fragment.countdownRunnable, UserSMSverifyFragment.TIMER_INTERVAL);
                Toast.makeText(fragment.getActivity(), "发送验证码 success", Toast.LENGTH_LONG).show();
            }
        } else {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {  //验证码
                Toast.makeText(fragment.getActivity(), "提交验证码  Wrong", Toast.LENGTH_LONG).show();
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                Toast.makeText(fragment.getActivity(), "发送验证码  fail", Toast.LENGTH_LONG).show();
            }
            ((Throwable) data).printStackTrace();
        }
    }
}
