/*
 * Fragment for the retri_pwd screen. It loads the user stored under the saved user id when
 * attached, binds login_btn to a password-change listener and sets the host activity's title while
 * shown. When destroyed, it restores the settings title and makes the host's two login views
 * visible again.
 */
package cn.obnezo.campus.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.campus.model.User;

public class UserRetriPwdFragment2 extends Fragment {
	private static final String TAG = UserRetriPwdFragment2.class.getSimpleName();
    private View rootView;
    private User user;

    Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getActivity() is already set once super.onAttach returns, so loadUser can use it here,
        // before onCreate runs.
        this.activity = getActivity();
        loadUser();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_retri_pwd2, container, false);
        initClickListeners();
        return rootView;

    }

    public void initClickListeners(){

        rootView.findViewById(R.id.login_btn).setOnClickListener(new RetriPwdChangePasswordClickListener(this));
    }

    private void loadUser() {
		user = UserDao.getInstance(activity)
				.getUserById(SettingsPrefs.getUserId());
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((TextView) activity.findViewById(R.id.title)).setText(getString(R.string.settings));
        // The host activity must contain title, wechat_logon and weibo_logon views; otherwise
        // these lookups return null and the calls on them fail.
        activity.findViewById(R.id.wechat_logon).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.weibo_logon).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        // The title is set again on each resume, so returning from another screen restores it.
        super.onResume();
        ((TextView) activity.findViewById(R.id.title)).setText(getString(R.string.retri_pwd));
    }
}
