/*
 * Runs a four-step registration wizard in one container: user name, then school, phone and
 * verification fragments. Each fragment reports back through onUserSubmitted with its position.
 * The activity copies that step's fields into its own User and replaces the container with the
 * next fragment on the back stack. The step counter drives both the "n/4" progress text and the
 * back key.
 */
package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.fragment.RegisterPhoneFragment;
import cn.obnezo.campus.fragment.RegisterPhoneListener;
import cn.obnezo.campus.fragment.RegisterProtocalFragment;
import cn.obnezo.campus.fragment.RegisterSchoolFragment;
import cn.obnezo.campus.fragment.RegisterSchoolListener;
import cn.obnezo.campus.fragment.RegisterUserFragment;
import cn.obnezo.campus.fragment.RegisterUserListener;
import cn.obnezo.campus.fragment.RegisterVerifyFragment;
import cn.obnezo.campus.fragment.UserInfoCallback;
import cn.obnezo.campus.model.User;
import cn.obnezo.common.util.ClickUtil;
import cn.obnezo.common.util.ToastUtil;

/**
 * 微信端注册界面
 */
public class WeChatLoginActivity extends Activity implements RegisterPhoneListener, RegisterSchoolListener, RegisterUserListener, UserInfoCallback {
	private static final String TAG = WeChatLoginActivity.class.getSimpleName();

	private Context context = this;
	private TextView progressText;
	private RegisterSchoolFragment schoolFragment = null;
	private RegisterPhoneFragment phoneFragment = null;
	private RegisterVerifyFragment verifyFragment;
	/**
	 * The current wizard step, from 1 to 4; the back key moves it down.
	 */
	private int step = 1;
	private User user = new User();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wechat_login);
		showUserFragment();
	}

	private void showUserFragment() {
		progressText = (TextView) findViewById(R.id.showProgress);
		RegisterUserFragment userFragment = new RegisterUserFragment();
		Bundle userArgs = new Bundle();
		// Position 1 marks the first step. This fragment is added without a back-stack entry, so
		// no fragment pop sits beneath it.
		userArgs.putInt(RegisterUserFragment.posKey, 1);
		userFragment.setArguments(userArgs);
		getFragmentManager().beginTransaction().replace(R.id.container, userFragment, RegisterUserFragment.posKey).commit();
	}

	/**
	 * 用户信息提交成功回调函数
	 */
	@Override
	public void onUserSubmitted(int position, User data) {
		// step is taken from the fragment's position, so the caller picks the branch. Position 2,
		// for example, stores the school id and student number and moves on to the phone fragment
		// as step 3.
		step = position;
		if (step == 1) {
			user.setName(data.getName());
			step++;
			if (schoolFragment == null) {
				schoolFragment = new RegisterSchoolFragment();
				Bundle schoolArgs = new Bundle();
				schoolArgs.putInt(RegisterSchoolFragment.posKey, step);
				schoolFragment.setArguments(schoolArgs);
			}
			getFragmentManager().beginTransaction().replace(R.id.container, schoolFragment, RegisterSchoolFragment.posKey).addToBackStack(RegisterSchoolFragment.posKey).commit();

		} else if (step == 2) {
			user.setSchID(data.getSchID());
			user.setStuNum(data.getStuNum());
			step++;
			if (phoneFragment == null) {
				phoneFragment = new RegisterPhoneFragment();
				Bundle phoneArgs = new Bundle();
				phoneArgs.putInt(RegisterPhoneFragment.ARG_POS, step);
				phoneFragment.setArguments(phoneArgs);
			}
			getFragmentManager().beginTransaction().replace(R.id.container, phoneFragment, RegisterPhoneFragment.ARG_POS).addToBackStack(RegisterPhoneFragment.ARG_POS).commit();

		} else if (step == 3) {
			user.setPhone(data.getPhone());
			user.setPwd(data.getPwd());
			step++;
			// Each fragment is created once and reused, so the phone argument keeps the number
			// from the first step-3 submit.
			if (verifyFragment == null) {
				verifyFragment = new RegisterVerifyFragment();
				Bundle verifyArgs = new Bundle();
				verifyArgs.putInt(RegisterVerifyFragment.posKey, step);
				verifyArgs.putString(RegisterVerifyFragment.phoneKey, data.getPhone());
				verifyFragment.setArguments(verifyArgs);
			}
			getFragmentManager().beginTransaction().replace(R.id.container, verifyFragment, RegisterVerifyFragment.posKey).addToBackStack(RegisterVerifyFragment.posKey).commit();

		} else if (step == 4) {
			// Step 4 only shows a toast and returns before the progress text is updated.
			ToastUtil.showShort(context, R.string.tip_register_success);
			return;
		}
		// After moving forward, step is one past the submitted position, so position 3 shows
		// "4/4".
		progressText.setText(step + "/" + "4");
	}

	/**
	 * 后退时界面逻辑处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back above step 1 only lowers the counter, then falls through to super.onKeyDown for
			// the normal back handling.
			if (step != 1) {
				step--;
				progressText.setText(step + "/" + "4");
			} else {
				// At step 1, unless the container holds a RegisterProtocalFragment,
				// ClickUtil.isFastDoubleClick with 2000 ms decides. A false result shows the exit
				// hint and consumes the key; a true result finishes the activity.
				if (!getFragmentManager().findFragmentById(R.id.container).getClass().toString().equals(new RegisterProtocalFragment().getClass().toString())) {
					if (!ClickUtil.isFastDoubleClick(getWindow().getDecorView(), 2000L)) {
						ToastUtil.showShort(context, R.string.register_exit_tip);
						return true;
					}
					finish();
				}
			}
		}
		// Also reached after finish() and for every other key or action.
		return super.onKeyDown(keyCode, event);
	}
}
