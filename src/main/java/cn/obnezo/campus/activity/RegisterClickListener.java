/*
 * Opens RegisterActivity from the login screen with a new empty User under "user" and register_way
 * 1. These are the same extras ThirdPartyUserCallback sends when no user exists, except that no
 * union id is set here.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.obnezo.campus.model.User;

class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        User user = new User();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        bundle.putInt("register_way", 1);
        activity.startActivity(new Intent(activity.context, RegisterActivity.class).putExtras(bundle));
    }
}
