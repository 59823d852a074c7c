/*
 * Handles the server's reply to an express form submission. It keeps the entered dorm number and
 * phones so they can be saved on success together with the selected spinner positions.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.AccountCallback;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

class ExpressSubmitCallbackHandler implements AccountCallback {

    final ExpressActivity activity;
    final String dormNumber;
    final String phone;
    final String shortPhone;

    ExpressSubmitCallbackHandler(ExpressActivity activity, String dormNumber, String phone, String shortPhone) {
        this.activity = activity;
        this.dormNumber = dormNumber;
        this.phone = phone;
        this.shortPhone = shortPhone;
    }

    @Override
    public void onError(int errorCode) {
        LoadingDialog.dismiss(activity.context);
        // A not-logged-in error is not toasted and sends the activity to its success step instead.
        if (errorCode == R.string.error_message_not_logged_in) {
            activity.showSuccessStep();
        } else {
            ToastUtil.showLong(activity.context, errorCode);
        }
    }

    @Override
    public void onResult(String phone, String points) {
        LoadingDialog.dismiss(activity.context);
        // The parameter phone hides the field, so this.phone saves the entered phone and not the
        // one the server returned.
        activity.saveFormPrefs(activity.schoolSpinner.getSelectedItemPosition(),
                activity.dormSpinner.getSelectedItemPosition(), dormNumber, this.phone, shortPhone);
        try {
            // A points value that is not an integer only has its stack trace printed, and the flow
            // still continues to showPhoneStep.
            activity.onScoresUpdated(Integer.parseInt(points));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        activity.showPhoneStep();
    }
}
