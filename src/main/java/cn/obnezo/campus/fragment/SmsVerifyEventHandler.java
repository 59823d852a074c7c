/*
 * Passes each SMS SDK result to the fragment's handler as a Message, with the event in arg1, the
 * result in arg2 and the data in obj.
 */
package cn.obnezo.campus.fragment;

import android.os.Message;

import cn.smssdk.EventHandler;

/**
 * 找回密码
 */

class SmsVerifyEventHandler extends EventHandler {

    final UserSMSverifyFragment fragment;

    SmsVerifyEventHandler(UserSMSverifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        Message msg = new Message();
        msg.arg1 = event;
        msg.arg2 = result;
        msg.obj = data;
        fragment.handler.sendMessage(msg);
    }
}
