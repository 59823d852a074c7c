/*
 * On click, switches the retrieve screen to changing the password. It sets the activity's
 * retrieve_title text, then puts a new UserChangePasswordFragment in place of the retrieve_frame
 * content.
 */
package cn.obnezo.campus.fragment;

import android.view.View;
import android.widget.TextView;

import cn.obnezo.campus.R;

/**
 * 验证找回密码
 */

class RetriPwdChangePasswordClickListener implements View.OnClickListener {

    final UserRetriPwdFragment2 fragment;

    RetriPwdChangePasswordClickListener(UserRetriPwdFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        TextView title = fragment.activity.findViewById(R.id.retrieve_title);
        title.setText(fragment.getString(R.string.label_change_password_a));

        UserChangePasswordFragment passwordFragment = new UserChangePasswordFragment();  //跳转到设置密码页面
        // addToBackStack(null) lets Back pop this replacement and bring the previous fragment
        // back.
        fragment.activity.getFragmentManager().
                beginTransaction().replace(R.id.retrieve_frame, passwordFragment).addToBackStack(null).commit();
    }
}
