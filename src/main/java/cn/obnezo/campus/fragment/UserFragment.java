/*
 * Builds the personal-center screen from the locally stored user. onCreate loads the user record
 * and the trolley item count. onViewCreated fills the name, school, student number, avatar and
 * experience labels, wires each menu row to its listener, and then starts an update check.
 * onResume refreshes the "New" badge from SettingsPrefs. Scores are fetched through
 * ServerApi.getTotalScore, once when the view is built and again from refreshAvatar. The host
 * activity must implement UserFragmentCallback, which onAttach enforces.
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

import cn.obnezo.campus.AppConfig;
import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.model.TrolleyInfo;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.common.view.LoadingDialog;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.readystatesoftware.viewbadger.BadgeView;
import com.umeng.update.UmengUpdateAgent;

import de.hdodenhof.circleimageview.CircleImageView;

/** 个人中心 */
public class UserFragment extends Fragment{

	private final static String TAG = UserFragment.class.getSimpleName();
	
	UserFragmentCallback listener;
	
	Activity activity;
	
	private CircleImageView avatarView;
	
	private BadgeView badgeView; //悬浮通知框

	private User user;
	
	View rootView;
	
	private long trolleyCount;
	
	public UserFragment() {
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
            // The cast fails fast at attach time instead of later, when the callback is first
            // used.
            listener = (UserFragmentCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()+" must implement"+
                    "OnArticleSelectedListener");
        }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity = getActivity();
		// Runs before the view exists, so initViews can read user fields; the UserDao lookup needs
		// the activity field set just above.
		loadUser();
		
		loadTrolleyCount();
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // setupUpdate runs before update so auto popup is already off and UserUpdateListener is
        // registered when the check result arrives.
        setupUpdate();
        
        UmengUpdateAgent.update(activity);
    }
    
    
    @Override
    public void onResume() {
    	super.onResume();
    	
    	// Rechecked on each resume so the badge follows settings changed while another screen was
    	// in front.
    	updateBadge();
    }
    
    /** 加载购物车商品数 */
	private void loadTrolleyCount() {
		try {
			// Opens the trolley database and counts TrolleyInfo rows; on DbException the count
			// keeps its earlier value, which is 0 on first load.
			DbUtils db = DbUtils.create(activity, "eme_trolley.db");
			trolleyCount = db.count(TrolleyInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
    
	/** 检测更新 */
	private void setupUpdate() {
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UserUpdateListener(this));
	}
    
    /** 通知更新 */
    final void updateBadge() {
    	// The badge is created once, on the first resume where settings are done, and then reused;
    	// while settings are not done an existing badge is hidden and none is created.
    	if (SettingsPrefs.isUserSettingDone()) {
        	if (null == badgeView) {
        		badgeView = new BadgeView(activity, rootView.findViewById(R.id.notify_msg_badge_anchor));
            	badgeView.setBadgePosition(BadgeView.POSITION_CENTER);
        	}
        	
        	badgeView.setVisibility(View.VISIBLE);
        	badgeView.setText("New");
        	badgeView.show();
    	}
    	else {
    		if (null != badgeView) {
    			badgeView.setVisibility(View.GONE);
    		}
    	}
    }
    
    private void loadUser() {
		user =  UserDao.getInstance(activity).getUserById(SettingsPrefs.getUserId());
	} 
    
    public void initViews() {
    	LoadingDialog.show(getActivity(), true, null);
    	
    	// The result goes to UserPointsUpdateCallback, while refreshAvatar sends its request to
    	// UserPointsCallback.
    	ServerApi.getTotalScore(SettingsPrefs.getUserId() + "", new UserPointsUpdateCallback(this));
    	
    	avatarView = (CircleImageView) rootView.findViewById(R.id.avatar);
    	String avatarUrl = user.getHeadpic();
    	if (!TextUtils.isEmpty(avatarUrl)) {
    		ImageLoader.getInstance().displayImage(avatarUrl, avatarView);
    	}
    	
    	TextView realnameText = (TextView) rootView.findViewById(R.id.realname);
    	// Without a nickname only the name is shown; with one, the nickname is appended in
    	// parentheses, e.g. name Li and nickname Xiao give "Li (Xiao)".
    	if (TextUtils.isEmpty(user.getNickname())) {
    		realnameText.setText(user.getName());	
    	}
    	else {
    		realnameText.setText(user.getName()+" ("+user.getNickname()+")");
    	}
    	
    	TextView schoolText = (TextView) rootView.findViewById(R.id.schname);
    	schoolText.setText(user.getSchname());
    	
    	TextView stuNumText = (TextView) rootView.findViewById(R.id.stu_num_text);
    	stuNumText.setText(user.getStuNum());
    	
    	/** 经验值 */
    	((TextView) rootView.findViewById(R.id.titleText)).setText(getString(R.string.exp_lv) + " : " + SettingsPrefs.getUserScores());
    	((TextView) rootView.findViewById(R.id.scoreText)).setText(getString(R.string.exp_points) + " : " + 0);
    	
    	// The avatar and the real name get different listener classes, as do the level label and
    	// the score label.
    	rootView.findViewById(R.id.avatar).setOnClickListener(new UserInfoResultClickListener(this));
    	rootView.findViewById(R.id.realname).setOnClickListener(new UserInfoClickListener(this));
    	rootView.findViewById(R.id.titleText).setOnClickListener(new UserExperienceResultClickListener(this));
    	rootView.findViewById(R.id.scoreText).setOnClickListener(new UserExperienceResultAltClickListener(this));
    	
    	//测试信息默认隐藏
    	if (AppConfig.debugEnabled) {
	    	rootView.findViewById(R.id.test_hint).setVisibility(View.VISIBLE);
    	}
    	else {
    		rootView.findViewById(R.id.test_hint).setVisibility(View.GONE);
    	}
    	
    	/** 无限预购 */
    	rootView.findViewById(R.id.pre_order).setOnClickListener(new ShoppingTrolleyClickListener(this));
    	/** 我的订单 */
    	rootView.findViewById(R.id.my_order).setOnClickListener(new ViewOrderInfoClickListener(this));
    	/** 物流评价 */
    	rootView.findViewById(R.id.evaluation).setOnClickListener(new ExpressHistoryEvaluationClickListener(this));
    	/** 消息中心 */
    	rootView.findViewById(R.id.my_msg).setOnClickListener(new UserMsgCenterListener(this));
    	// Status "1" shows the courier row and changes the message row's background; the apply row
    	// is hidden in both branches. getStatus must not be null here.
    	if (user.getStatus().equals("1")) {
    		rootView.findViewById(R.id.my_msg).setBackgroundResource(R.drawable.row_scroll_left_click_selector);
    		/** 我是送货员 */
    		rootView.findViewById(R.id.my_express).setVisibility(View.VISIBLE);
    		rootView.findViewById(R.id.my_express_pick).setVisibility(View.GONE);
    	}
    	else {
    		rootView.findViewById(R.id.my_express).setVisibility(View.GONE);
    		/** 申请跑腿 */
    		rootView.findViewById(R.id.my_express_pick).setVisibility(View.GONE);//默认隐藏
    	}
    	// Listeners are set even on rows hidden above, so making a row visible later needs no
    	// extra wiring.
    	rootView.findViewById(R.id.my_express).setOnClickListener(new UserExpressSenderListener(this));
    	rootView.findViewById(R.id.my_express_pick).setOnClickListener(new UserSenderApplyListener(this));
    	/** 犒劳犒劳自己 */
    	rootView.findViewById(R.id.my_experience).setOnClickListener(new UserExperienceClickListener(this));
    	/** 分享 */
    	rootView.findViewById(R.id.recommend_wechat_text).setOnClickListener(new WeChatShareClickListener(this));
    	/** 设置 */
    	rootView.findViewById(R.id.settings_btn).setOnClickListener(new UserSettingsClickListener(this));
    }
    
    /**
     * 刷新头像
     * */
    public void refreshAvatar() {
	    // Reloads the user from UserDao first so a newly saved avatar URL is picked up; an empty
	    // URL leaves the current image unchanged.
	    loadUser();
	    String userAvatar = user.getHeadpic();
    	if (!TextUtils.isEmpty(userAvatar)) {
    	    ImageLoader loader = ImageLoader.getInstance();
    	    loader.displayImage(userAvatar, avatarView);
    	}
    	
    	ServerApi.getTotalScore(SettingsPrefs.getUserId() + "", new UserPointsCallback(this));//更新积分
    }
    
}
