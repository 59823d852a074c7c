/*
 * Opens the message chat screen from the contact screen and passes the activity's senderId as the
 * "mSenderId" extra. The contact screen is not finished, so it stays beneath the chat.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.view.View;

class ContactChatClickListener implements View.OnClickListener {

    final ExpressContactActivity activity;

    ContactChatClickListener (ExpressContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent chatIntent = new Intent(activity.context, MsgChatActivity.class);
        chatIntent.putExtra("mSenderId", activity.senderId);
        activity.startActivity(chatIntent);
    }
}
