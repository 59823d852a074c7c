/*
 * Submit button on the school step of registration. It checks the inputs in a fixed order and
 * shows one toast for the first problem it finds. When every check passes it copies the school
 * name, school id and student number into the shared user and passes it on with the fragment's
 * pos.
 */
package cn.obnezo.campus.fragment;

import android.view.View;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.util.ToastUtil;

class RegisterSchoolSubmitListener implements View.OnClickListener {
    final RegisterSchoolFragment registerSchoolFragment;

    RegisterSchoolSubmitListener(RegisterSchoolFragment registerSchoolFragment) {
        this.registerSchoolFragment = registerSchoolFragment;
    }

    @Override
    public void onClick(View v) {
        // Order matters: an empty school name is reported before an empty student number, and the
        // id check runs only when both fields have text.
        if (registerSchoolFragment.schoolNameView.getText()
                .toString()
                .equals("")) {
            ToastUtil.showShort(registerSchoolFragment.getActivity(),
                    R.string.register_error_school_empty);
        } else if (registerSchoolFragment.studentNumberEdit.getText()
                .toString()
                .equals("")) {
            ToastUtil.showShort(registerSchoolFragment.getActivity(),
                    R.string.register_error_number_empty);
        } else if (registerSchoolFragment.schoolId == -1) {
            ToastUtil.showShort(registerSchoolFragment.getActivity(),
                    R.string.register_error_school_invalid);
        } else {
            LogUtil.logDebug(RegisterSchoolFragment.tag, "pos "
                    + registerSchoolFragment.pos);
            // The student number is stored on the fragment as well as on user.
            registerSchoolFragment.studentNumber
                    = registerSchoolFragment.studentNumberEdit
                    .getText()
                    .toString();
            registerSchoolFragment.user.setSchname(registerSchoolFragment.schoolNameView.getText()
                    .toString());
            registerSchoolFragment.user.setSchID(
                    registerSchoolFragment.schoolId);
            registerSchoolFragment.user.setStuNum(
                    registerSchoolFragment.studentNumber);
            registerSchoolFragment.listener
                    .onUserSubmitted(registerSchoolFragment.pos, registerSchoolFragment.user);
        }
    }
}
