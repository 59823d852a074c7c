/*
 * Opens the share screen on click, starting WeChatShareActivity through the owning UserFragment
 * without asking for a result.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.WeChatShareActivity;

/**
 * 微信分享
 */
class WeChatShareClickListener implements View.OnClickListener {

    final UserFragment fragment;

    WeChatShareClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.activity, WeChatShareActivity.class));
    }
}
