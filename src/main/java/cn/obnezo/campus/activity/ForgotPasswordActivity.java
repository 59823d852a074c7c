package cn.obnezo.campus.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.obnezo.campus.R;

/**
 * 忘记密码：说明页 → 手机号与短信验证码（UserRetriPwdFragment1）→ 设置新密码（UserForgetPswFragment）
 */
public class ForgotPasswordActivity extends Activity {
	private static final String TAG = ForgotPasswordActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password);

		findViewById(R.id.action_bar_back_text).setOnClickListener(new ForgotPasswordBackClickListener(this));
		findViewById(R.id.btn_retrieve_pwd1).setOnClickListener(new ForgotPasswordRetriPwd1ClickListener(this));
	}

	/**
	 * 返回键与标题栏的返回按钮相同
	 */
	@Override
	public void onBackPressed() {
		new ForgotPasswordBackClickListener(this).onClick(null);
	}
}
