/*
 * Saves an edited user name. An empty box only shows the input-name hint toast. Otherwise, the
 * text becomes the user's name, and the user and its position are reported to the fragment's
 * listener.
 */
package cn.obnezo.campus.fragment;

import android.view.View;
import android.widget.Toast;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.LogUtil;

class WeChatUserSaveClickListener implements View.OnClickListener {

    final WeChatUserFragment fragment;

    WeChatUserSaveClickListener(WeChatUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //把输入框里的字符拿出来
        if (fragment.editText.getText().toString().equals("")) {
            Toast.makeText(fragment.getActivity(), R.string.hint_input_user_name, Toast.LENGTH_SHORT).show();
        } else {
            LogUtil.logDebug(WeChatUserFragment.TAG, "pos " + fragment.position);
            fragment.user.setName(fragment.editText.getText().toString());
            fragment.listener.onUserAction(fragment.position, fragment.user);
        }
    }
}
