/*
 * Moves ForgotPasswordActivity to its second recovery fragment. It hides the start page and its
 * next button, then replaces the container's content with a new UserRetriPwdFragment2.
 */
package cn.obnezo.campus.activity;

import android.view.View;

import cn.obnezo.campus.R;
import cn.obnezo.campus.fragment.UserRetriPwdFragment2;

class ForgotPasswordRetriPwd2ClickListener implements View.OnClickListener {
    final ForgotPasswordActivity activity;

    ForgotPasswordRetriPwd2ClickListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //隐藏第一页
        activity.findViewById(R.id.start_fragment_retrieve_pwd1).setVisibility(View.GONE);
        //隐藏第一页的下一步按钮
        activity.findViewById(R.id.btn_retrieve_pwd1).setVisibility(View.GONE);
        //显示第二页
        UserRetriPwdFragment2 fragment2 = new UserRetriPwdFragment2();
        // As in the first step, only the replace goes on the back stack. A pop therefore restores
        // the previous fragment, and the hidden views stay hidden until the back listener shows
        // them again at depth one.
        activity
                .getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment2)
                .addToBackStack(null)//加入回退栈。点击手机的返回键能到前一个页面
                .commit();//提交
    }
}
