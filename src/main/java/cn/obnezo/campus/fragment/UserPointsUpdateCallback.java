/*
 * Finishes a points refresh on UserFragment. Both paths dismiss the loading dialog. Success stores
 * the parsed points and shows the stored value on the user_points label. Failure shows the error
 * string as a short toast.
 */
package cn.obnezo.campus.fragment;

import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.QueryCallback;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.view.LoadingDialog;

class UserPointsUpdateCallback implements QueryCallback {

    final UserFragment fragment;

    UserPointsUpdateCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        LoadingDialog.dismiss(fragment.activity);
        // -1 is stored when the result is not a number. For example, "12a" stores -1, while "42"
        // stores 42.
        int points = -1;
        try {
            points = Integer.parseInt(result);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        SettingsPrefs.setUserScores(points);
        TextView tv = fragment.rootView.findViewById(R.id.user_points);
        tv.setText(fragment.activity.getString(R.string.label_user_points) + " : " + SettingsPrefs.getUserScores());
    }

    @Override
    public void onError(int errId) {
        LoadingDialog.dismiss(fragment.activity);
        ToastUtil.showShort(fragment.activity, fragment.activity.getString(errId));
    }
}
