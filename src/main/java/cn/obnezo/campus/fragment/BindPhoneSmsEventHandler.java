package cn.obnezo.campus.fragment;

import android.os.Message;

import cn.smssdk.EventHandler;

class BindPhoneSmsEventHandler extends EventHandler {

    final UserBindPhoneFragment fragment;

    BindPhoneSmsEventHandler(UserBindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards each SMS SDK callback to the fragment's handler, with the event in arg1, the result
     * in arg2 and the payload in obj.
     */
    @Override
    public void afterEvent(int event, int result, Object data) {
        Message mg = new Message();
        mg.arg1 = event;
        mg.arg2 = result;
        mg.obj = data;
        fragment.handler.sendMessage(mg);
    }

}
