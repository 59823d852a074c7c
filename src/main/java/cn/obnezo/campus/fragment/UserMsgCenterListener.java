/*
 * Starts MsgCenterActivity on click. The explicit intent is built on the UserFragment's activity
 * field and launched through the fragment.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.MsgCenterActivity;

class UserMsgCenterListener implements View.OnClickListener {

    final UserFragment fragment;

    UserMsgCenterListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, MsgCenterActivity.class);
        fragment.startActivity(intent);
    }

}
