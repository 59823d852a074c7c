/*
 * Login screen. onCreate creates an empty User and then calls initViews. initViews prefills the
 * account field from the saved account and wires the login, register, third-party, forgot-password
 * and agreement controls to listener objects that each receive this activity. The account and
 * password fields and user are package-visible. handleMessage always returns false.
 */
package cn.obnezo.campus.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.session.SettingsPrefs;

/**
 * 登录类
 * 
 */
public class LoginActivity extends Activity implements Handler.Callback {

	private static final String TAG = MainActivity.class.getSimpleName();

	Context context = this;
	User user;

	private TextView forgetPasswordText = null; // 忘记密码
	private TextView serviceAgreementText = null; // 服务协议

	EditText accountInput = null; // 账号输入
	EditText passwordInput = null; // 密码输入
	private Button loginButton = null; // 登录

	private Button registerButton;		//注册

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);

		//初始化用户数据
		this.initUser();
		this.initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 初始化用户信息
	 */
	private void initUser() {
		this.user = new User();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		accountInput = (EditText) this.findViewById(R.id.layer_login_edittext_account);
		//获取用户登录过的手机号
		accountInput.setText(SettingsPrefs.getUserAccount());
		passwordInput = (EditText) this.findViewById(R.id.layer_login_edittext_password);

		loginButton = (Button) this.findViewById(R.id.guide_login_btn_registered);
		loginButton.setOnClickListener(new LoginClickListener(this));
		registerButton = (Button) findViewById(R.id.guide_login_btn_register);
		registerButton.setOnClickListener(new RegisterClickListener(this));
		// The third-party button is not kept in a field; only its listener is set.
		findViewById(R.id.guide_login_btn_wechat).setOnClickListener(new ThirdPartyLoginClickListener(this));

		forgetPasswordText = (TextView) this.findViewById(R.id.layer_login_text_forgot);
		// setFlags replaces the paint flags with underline alone, so the forgot-password and
		// agreement texts are drawn like links.
		forgetPasswordText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		forgetPasswordText.setOnClickListener(new ForgotPasswordClickListener(this));

		serviceAgreementText = (TextView) this.findViewById(R.id.layer_login_text_agreement);
		serviceAgreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		serviceAgreementText.setOnClickListener(new ServiceAgreementClickListener(this));
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning false marks the message as not handled, so the Handler falls back to its own
		// handleMessage.
		return false;
	}

}
