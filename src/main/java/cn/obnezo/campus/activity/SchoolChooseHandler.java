/*
 * Message loop for the school choose page. Message 101 loads the city list, and message 102
 * searches schools by the activity's current keyword. Other codes are ignored.
 */
package cn.obnezo.campus.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 消息响应，通过switch选择不同的消息来源，然后调用不同的实现函数。
 */
class SchoolChooseHandler extends Handler {
    final SchoolChooseActivity activity;

    SchoolChooseHandler(SchoolChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 101:
            activity.loadCities();
            break;
        case 102:
            // The keyword is read when the message is handled, so senders must set it before they
            // send 102.
            activity.searchSchools(activity.keyword);
            break;
        }
    }
}
