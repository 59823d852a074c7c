/*
 * Shows the signed-in user's experience page. The user record is read from the local UserDao in
 * onCreate. Once the view exists, initViews fills the level, name and avatar, starts a server
 * request for the total score, and wires the back, redeem, history and about buttons to their
 * listeners. The level comes from SettingsPrefs at once, while the score line is left with an
 * empty value and the request's result goes to ExperienceCallback.
 */
package cn.obnezo.campus.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.common.view.LoadingDialog;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人中心-犒劳犒劳自己
 * */
public class UserExperienceFragment extends Fragment{
	
	private static final String TAG = UserExperienceFragment.class.getSimpleName();
	
	Activity activity;

	private User user;
	private CircleImageView avatarView;
	TextView titleView;
	private TextView scoreView;
	
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		loadUser();
	}
	
	/**
	 * Looks the user up by the id saved in SettingsPrefs; initViews dereferences the result
	 * directly, so a record must exist for that id.
	 */
	private void loadUser() {
		user = UserDao.getInstance(activity).getUserById(SettingsPrefs.getUserId());
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_experience, container, false);
        return rootView;
    }  
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    	initViews();
    }
    
    public void initViews() {
    	titleView = (TextView) rootView.findViewById(R.id.titleText);
    	titleView.setText(getString(R.string.exp_lv) + " : " + SettingsPrefs.getUserScores());
    	scoreView = (TextView) rootView.findViewById(R.id.scoreText);
    	scoreView.setText(getString(R.string.exp_points) + " : ");
    	
    	// The loading dialog is opened before the request so it is up while ExperienceCallback is
    	// pending; nothing in this class closes it.
    	LoadingDialog.show(activity);
    	ServerApi.getTotalScore(SettingsPrefs.getUserId() + "", new ExperienceCallback(this));//获取积分
    	
    	avatarView = (CircleImageView) rootView.findViewById(R.id.avatar);
    	String avatarUrl = user.getHeadpic();
    	// An empty or null URL leaves the layout's default avatar in place.
    	if (!TextUtils.isEmpty(avatarUrl)) {
    		ImageLoader.getInstance().displayImage(avatarUrl, avatarView);
    	}
    	
    	TextView nameText = (TextView) rootView.findViewById(R.id.name);
    	nameText.setText(user.getName());
    	
    	rootView.findViewById(R.id.back_btn).setOnClickListener(new ExperienceBackListener(this));
    	rootView.findViewById(R.id.redeem).setOnClickListener(new ExperiencePointsRedeemListener(this));
    	rootView.findViewById(R.id.history).setOnClickListener(new ExperiencePointsHistoryListener(this));
    	rootView.findViewById(R.id.about).setOnClickListener(new ExperienceAboutListener(this));
    }

}
