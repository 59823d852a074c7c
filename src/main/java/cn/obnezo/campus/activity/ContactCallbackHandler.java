/*
 * Receives the school's long and short phone numbers for the contact screen. Either result first
 * dismisses the loading dialog.
 */
package cn.obnezo.campus.activity;

import cn.obnezo.campus.callback.PairMessageCallback;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

class ContactCallbackHandler implements PairMessageCallback {

    final ExpressContactActivity activity;

    ContactCallbackHandler (ExpressContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode) {
        LoadingDialog.dismiss(activity.context);
        // On error both stored numbers keep their previous values and showExtraButtons is not
        // called.
        ToastUtil.showShort(activity.context, errorCode);
    }

    @Override
    public void onResult(String longPhone, String shortPhone) {
        LoadingDialog.dismiss(activity.context);
        activity.schoolLongPhone = longPhone;
        activity.schoolShortPhone = shortPhone;
        // Both phones are stored first, so they are already set when the extra buttons
        // appear.
        activity.showExtraButtons();
    }
}
