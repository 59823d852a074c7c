package cn.obnezo.campus.activity;

import android.view.View;

import cn.obnezo.campus.R;
import cn.obnezo.campus.fragment.UserRetriPwdFragment1;

/**
 * Leaves the start page and opens the first recovery fragment in the container.
 */
class ForgotPasswordRetriPwd1ClickListener implements View.OnClickListener {
    final ForgotPasswordActivity activity;

    ForgotPasswordRetriPwd1ClickListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //隐藏第一页
        activity.findViewById(R.id.start_fragment_retrieve_pwd1).setVisibility(View.GONE);
        //隐藏第一页的下一步按钮
        activity.findViewById(R.id.btn_retrieve_pwd1).setVisibility(View.GONE);
        //显示第二页
        UserRetriPwdFragment1 fragment1 = new UserRetriPwdFragment1();
        // Only the fragment replace goes on the back stack, so a pop undoes it but not the hiding
        // above: ForgotPasswordBackClickListener shows the start page and its button again.
        activity
                .getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment1)
                .addToBackStack(null)//加入回退栈。点击手机的返回键能到前一个页面
                .commit();//提交
    }
}
