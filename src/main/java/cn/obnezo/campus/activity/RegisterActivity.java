package cn.obnezo.campus.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.fragment.RegisterConfirmFragment;
import cn.obnezo.campus.fragment.RegisterConfirmListener;
import cn.obnezo.campus.fragment.RegisterPhoneFragment;
import cn.obnezo.campus.fragment.RegisterPhoneListener;
import cn.obnezo.campus.fragment.RegisterSchoolFragment;
import cn.obnezo.campus.fragment.RegisterSchoolListener;
import cn.obnezo.campus.fragment.RegisterSuccessFragment;
import cn.obnezo.campus.fragment.RegisterUserFragment;
import cn.obnezo.campus.fragment.RegisterUserListener;
import cn.obnezo.campus.fragment.RegisterVerifyFragment;
import cn.obnezo.campus.fragment.UserInfoCallback;
import cn.obnezo.campus.model.User;
import cn.obnezo.common.view.LoadingDialog;

/**
 * 注册界面：姓名 → 学校与学号 → 手机号与密码 → 短信验证码 → 确认（“n/5”），
 * 确认后提交注册，成功后显示 RegisterSuccessFragment。
 * 启动参数：user（User，微信注册时带 unionid，register_way 为 0 时带预填信息）、register_way。
 */
public class RegisterActivity extends Activity implements RegisterUserListener, RegisterSchoolListener,
		RegisterPhoneListener, UserInfoCallback, RegisterConfirmListener {
	private static final String TAG = RegisterActivity.class.getSimpleName();

	Context context = this;
	User user;
	/**
	 * 0：重新注册（预填姓名、学号、手机号）；1：新用户
	 */
	public int registerWay;
	int step = 1;
	TextView stepText;
	RegisterSuccessFragment successFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		user = (User) getIntent().getSerializableExtra("user");
		if (user == null) {
			user = new User();
		}
		registerWay = getIntent().getIntExtra("register_way", 1);

		stepText = (TextView) findViewById(R.id.showProgress);
		stepText.setText(step + "/5");
		findViewById(R.id.title_back).setOnClickListener(new RegisterBackListener(this));

		RegisterUserFragment userFragment = new RegisterUserFragment();
		Bundle userArgs = new Bundle();
		userArgs.putInt(RegisterUserFragment.posKey, 1);
		userArgs.putString(RegisterUserFragment.userKey, user.getName());
		userFragment.setArguments(userArgs);
		getFragmentManager().beginTransaction().replace(R.id.register_fragment_container, userFragment).commit();
	}

	/**
	 * 各步骤提交回调：pos 为提交的步骤（1 姓名，2 学校，3 手机号，4 验证码通过），
	 * 0 为确认注册，5 为确认页的“重新填写”。
	 */
	@Override
	public void onUserSubmitted(int pos, User data) {
		if (pos == 1) {
			user.setName(data.getName());
			RegisterSchoolFragment schoolFragment = new RegisterSchoolFragment();
			Bundle schoolArgs = new Bundle();
			schoolArgs.putInt(RegisterSchoolFragment.posKey, 2);
			schoolArgs.putString(RegisterSchoolFragment.studentNumberKey, user.getStuNum());
			schoolArgs.putSerializable(RegisterSchoolFragment.userKey, user);
			schoolFragment.setArguments(schoolArgs);
			showStep(2, schoolFragment);
		} else if (pos == 2) {
			user.setSchID(data.getSchID());
			user.setSchname(data.getSchname());
			user.setStuNum(data.getStuNum());
			RegisterPhoneFragment phoneFragment = new RegisterPhoneFragment();
			Bundle phoneArgs = new Bundle();
			phoneArgs.putInt(RegisterPhoneFragment.ARG_POS, 3);
			phoneArgs.putString(RegisterPhoneFragment.ARG_PHONE, user.getPhone());
			phoneFragment.setArguments(phoneArgs);
			showStep(3, phoneFragment);
		} else if (pos == 3) {
			user.setPhone(data.getPhone());
			user.setPwd(data.getPwd());
			RegisterVerifyFragment verifyFragment = new RegisterVerifyFragment();
			Bundle verifyArgs = new Bundle();
			verifyArgs.putInt(RegisterVerifyFragment.posKey, 4);
			verifyArgs.putString(RegisterVerifyFragment.phoneKey, user.getPhone());
			verifyFragment.setArguments(verifyArgs);
			showStep(4, verifyFragment);
		} else if (pos == 4) {
			RegisterConfirmFragment confirmFragment = new RegisterConfirmFragment();
			Bundle confirmArgs = new Bundle();
			confirmArgs.putInt(RegisterConfirmFragment.ARG_POS, 5);
			confirmArgs.putString(RegisterConfirmFragment.ARG_NAME, user.getName());
			confirmArgs.putString(RegisterConfirmFragment.ARG_SCHOOL, user.getSchname());
			confirmArgs.putString(RegisterConfirmFragment.ARG_STUNUM, user.getStuNum());
			confirmArgs.putString(RegisterConfirmFragment.ARG_PHONE, user.getPhone());
			confirmFragment.setArguments(confirmArgs);
			showStep(5, confirmFragment);
		} else if (pos == 5) {
			// 重新填写：回到第一步，已填内容保留在各步骤中
			getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			step = 1;
			stepText.setText(step + "/5");
		} else if (pos == 0) {
			LoadingDialog.show(context);
			ServerApi.registerUser(user, new RegisterCallback(this));
		}
	}

	private void showStep(int next, Fragment fragment) {
		step = next;
		stepText.setText(step + "/5");
		getFragmentManager().beginTransaction().replace(R.id.register_fragment_container, fragment)
				.addToBackStack(null).commit();
	}

	/**
	 * 返回键与标题栏的返回按钮相同
	 */
	@Override
	public void onBackPressed() {
		new RegisterBackListener(this).onClick(null);
	}
}
