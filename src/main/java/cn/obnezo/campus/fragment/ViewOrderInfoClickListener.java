/*
 * Opens the order info screen when clicked, starting ViewOrderInfoActivity through the owning
 * UserFragment with no extras and no result.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.ViewOrderInfoActivity;

class ViewOrderInfoClickListener implements View.OnClickListener {

    final UserFragment fragment;

    ViewOrderInfoClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, ViewOrderInfoActivity.class);
        fragment.startActivity(intent);
    }
}
