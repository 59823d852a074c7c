package cn.obnezo.campus.fragment;

import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.QueryCallback;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.common.util.ToastUtil;

/**
 * 请求积分结果回调
 */
class UserPointsCallback implements QueryCallback {

    final UserFragment fragment;

    UserPointsCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 更新积分成功
     */
    @Override
    public void onSuccess(String result) {
        // The score is stored even when the fragment is detached; only the label update below
        // needs an attached activity. A result that is not a number keeps the stored score.
        try {
            SettingsPrefs.setUserScores(Integer.parseInt(result));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // getActivity() is null once the fragment is detached, and then neither views nor strings
        // can be used.
        if (fragment.getActivity() != null) {
            TextView points = fragment.rootView.findViewById(R.id.user_points);
            // Read back from SettingsPrefs, so the label shows the value just stored.
            points.setText(fragment.getString(R.string.label_user_points) + " : " + SettingsPrefs.getUserScores());
        }
    }

    /**
     * 更新积分失败
     */
    @Override
    public void onError(int errId) {
        if (fragment.getActivity() != null) {
            ToastUtil.showShort(fragment.getActivity(), fragment.getString(errId));
        }
    }
}
