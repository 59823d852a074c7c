/*
 * Opens the user agreement page from the name step of registration. A click starts UrlActivity
 * with a title from a string resource and a fixed page address.
 */
package cn.obnezo.campus.fragment;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.R;
import cn.obnezo.campus.activity.UrlActivity;

class UserProtocolClickListener implements View.OnClickListener {
    final RegisterUserFragment registerUserFragment;

    UserProtocolClickListener(RegisterUserFragment registerUserFragment) {
        this.registerUserFragment = registerUserFragment;
    }

    @Override
    public void onClick(View v) {
        //协议
        Intent intent = new Intent(registerUserFragment.getActivity(),
                UrlActivity.class);
        // The TITLE and URL keys match the ones AboutEmeServiceClickListener and MainAdListener
        // send to the same activity.
        intent.putExtra("TITLE",
                registerUserFragment.getString(R.string.register_user_protocol));
        intent.putExtra("URL",
                "http://app.example/apps/appset/apptext/userprotocal.html");
        registerUserFragment.startActivity(intent);
    }
}
