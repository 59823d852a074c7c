/*
 * Back button on the multi-step registration page. The outcome depends on the step and on which
 * fragment is in register_fragment_container: it finishes after success, steps back between steps,
 * leaves the protocol page, or on step 1 needs a second press within two seconds to exit.
 */
package cn.obnezo.campus.activity;

import android.view.View;

import cn.obnezo.campus.R;
import cn.obnezo.campus.fragment.RegisterProtocalFragment;
import cn.obnezo.campus.fragment.RegisterSuccessFragment;
import cn.obnezo.common.util.ClickUtil;
import cn.obnezo.common.util.ToastUtil;

/**
 * 返回事件回调函数。需要根据注册页面的步骤来判断，不同的步骤，回退的效果不一样。
 */
class RegisterBackListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterBackListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The container must hold a fragment here, or getClass on null throws. Once the success
        // fragment is shown, back closes the whole activity instead of returning to the form.
        if (activity.getFragmentManager().findFragmentById(R.id.register_fragment_container)
                .getClass().equals(RegisterSuccessFragment.class)) {
            activity.finish();
        } else if (activity.step != 1) {
            // For example, on step 3 this sets step to 2, shows "2/5" and pops the fragment for
            // step 3. The counter must change together with the back stack, or the two fall out of
            // step.
            --activity.step;
            activity.stepText.setText(activity.step + "/5");
            activity.getFragmentManager().popBackStack();
        } else if (activity.getFragmentManager().findFragmentById(R.id.register_fragment_container)
                .getClass().equals(RegisterProtocalFragment.class)) {
            // On step 1, the protocol fragment sits on the back stack above step 1, so popping it
            // returns to step 1 and keeps step at 1.
            activity.getFragmentManager().popBackStack();
        } else {
            // 当检测到用户的操作为2秒内连续操作两次时
            if (ClickUtil.isFastDoubleClick(activity.getWindow().getDecorView(), 2000L)) {
                activity.finish();
            } else {
                // A single press on step 1 only shows the exit tip; the next press within 2000 ms
                // finishes the activity.
                ToastUtil.showShort(activity.context, R.string.register_exit_tip);
            }
        }
    }
}
