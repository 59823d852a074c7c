/*
 * Resend button for the verification code. While the fragment's countdown is above zero it shows a
 * toast with the seconds left. Only at zero or below does it call requestCode(1).
 */
package cn.obnezo.campus.fragment;

import android.view.View;

import cn.obnezo.common.util.ToastUtil;

class RegisterVerifyResendListener implements View.OnClickListener {
    final RegisterVerifyFragment registerVerifyFragment;

    RegisterVerifyResendListener(RegisterVerifyFragment registerVerifyFragment) {
        this.registerVerifyFragment = registerVerifyFragment;
    }

    @Override
    public void onClick(View v) {
        if (registerVerifyFragment.countdown > 0) {
            ToastUtil.showShort(registerVerifyFragment.getActivity(),
                    "没收到？\n 童鞋，等"
                            + registerVerifyFragment.countdown
                            + "秒,再按");
        } else {
            registerVerifyFragment.requestCode(1);
        }
    }
}
