/*
 * Forwards each SMS SDK event to the fragment's handler as a Message, with event in arg1, result
 * in arg2 and data in obj, so the handler processes it on its own thread.
 */
package cn.obnezo.campus.fragment;

import android.os.Message;

import cn.smssdk.EventHandler;

class BindPhoneSmsEventHandler extends EventHandler {

    final UserBindPhoneFragment fragment;

    BindPhoneSmsEventHandler(UserBindPhoneFragment fragment) {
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
