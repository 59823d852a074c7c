/*
 * Test button for push messages. It wraps the typed text in a Message stamped with the current
 * time and logs that message's JSON for debugging. It then hands the raw text to PushResender for
 * sending.
 */
package cn.obnezo.campus.activity;

import android.view.View;

import cn.obnezo.campus.AppApplication;
import cn.obnezo.campus.push.Message;
import cn.obnezo.campus.push.PushResender;
import cn.obnezo.common.util.LogUtil;

class PushTestClickListener implements View.OnClickListener {
    final PushDemoActivity activity;

    PushTestClickListener(PushDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final String msgContent = activity.messageEdit.getText().toString();

        // The Message and its JSON serve only the debug log.
        final Message msg = new Message(System.currentTimeMillis(), msgContent, "");
        String msgjson = AppApplication.getInstance().getGson().toJson(msg);
        LogUtil.logDebug(PushDemoActivity.TAG, "msgjson " + msgjson);
        // PushResender receives the plain text, not msgjson.
        new PushResender(msgContent, "YOUR_PUSH_USER_ID").resend();
    }
}
