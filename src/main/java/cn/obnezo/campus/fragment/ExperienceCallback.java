/*
 * Receives the score query result for UserExperienceFragment. Both paths close the loading dialog.
 * Then the error text is toasted, or the reply is parsed as an integer, saved in SettingsPrefs and
 * shown in the title.
 */
package cn.obnezo.campus.fragment;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.QueryCallback;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

class ExperienceCallback implements QueryCallback {

    final UserExperienceFragment fragment;

    ExperienceCallback(UserExperienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int code) {
        LoadingDialog.dismiss(fragment.activity);
        ToastUtil.showShort(fragment.activity, fragment.activity.getString(code));
    }

    @Override
    public void onSuccess(String result) {
        LoadingDialog.dismiss(fragment.activity);
        try {
            // A reply that is not a plain integer, such as "12a", throws before the save, so the
            // stored score and the title keep their old values.
            SettingsPrefs.setUserScores(Integer.parseInt(result));
            fragment.titleView.setText(fragment.activity.getString(R.string.app_my_score) + " : " + SettingsPrefs.getUserScores());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

}
