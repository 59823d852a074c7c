/*
 * Opens the shopping trolley screen when clicked, starting ShoppingTrolleyActivity through the
 * owning UserFragment with no extras and without asking for a result.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.activity.ShoppingTrolleyActivity;

class ShoppingTrolleyClickListener implements View.OnClickListener {

    final UserFragment fragment;

    ShoppingTrolleyClickListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, ShoppingTrolleyActivity.class);
        fragment.startActivity(intent);
    }
}
