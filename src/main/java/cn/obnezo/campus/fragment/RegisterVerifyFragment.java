/*
 * Phone verification step of registration. onCreate reads the position and phone from its
 * arguments and sets up the SMS SDK, creating a VerifyResultHandler and registering
 * SmsEventListener. Once the view exists, it finds the code field, send button and next button
 * through the activity, and asks for a text code unless a countdown is still running. countdown,
 * countdownTask and handler are shared with those helper classes. onDestroy unregisters the SDK
 * handlers and drops the pending countdown task.
 */
package cn.obnezo.campus.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.obnezo.campus.R;
import cn.obnezo.common.util.LogUtil;
import cn.obnezo.common.util.ToastUtil;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

public class RegisterVerifyFragment extends Fragment {
	static final String tag = RegisterVerifyFragment.class.getSimpleName();
	public static final String posKey = tag + "POS";
	public static final String phoneKey = tag + "PHONE";
	public static final String userKey = tag + "USER";
	private static String appKey = "YOUR_SMSSDK_APP_KEY";
	private static String appSecret = "YOUR_SMSSDK_APP_SECRET";
	/**
	 * Country code sent with every code request.
	 */
	static String countryCode = "86";
	static int tickMillis = 1000;
	private EditText codeEdit;
	private Button nextButton;
	Button sendCodeButton;
	private int pos;
	private UserInfoCallback listener;
	String phone;
	String code;
	/**
	 * 0 or less means no countdown is running; onViewCreated sends a code only in that case, so a
	 * view recreated during a countdown does not send again.
	 */
	int countdown = 0;
	Runnable countdownTask = new CountdownRunnable(this);
	VerifyResultHandler handler;
	Activity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		LogUtil.logDebug(tag, "onAttach");

		// This makes sure that the container activity has implemented the
		// callback interface. If not, it throws an exception.
		try {
			listener = (UserInfoCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnNext");
		}

		// Stored after the cast; initSmsSdk in onCreate and initViews both use it, and the
		// lifecycle runs them after attach.
		this.activity = this.getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.logDebug(tag, "onCreate");
		readArguments();
		initSmsSdk();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtil.logDebug(tag, "onCreateView");
		return inflater
				.inflate(R.layout.register_step1_2, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LogUtil.logDebug(tag, "onViewCreated");
		initViews();
		if (countdown <= 0) {
			requestCode(0);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtil.logDebug(tag, "onStart");
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.logDebug(tag, "onResume");
	}

	private void readArguments() {
		this.pos = getArguments().getInt(posKey);
		this.phone = getArguments().getString(phoneKey);
	}

	private void initViews() {
		this.codeEdit = (EditText) activity.findViewById(R.id.security_code);
		this.sendCodeButton = (Button) activity.findViewById(R.id.countdown);
		this.sendCodeButton
				.setOnClickListener(new RegisterVerifyResendListener(this));
		this.nextButton = (Button) activity.findViewById(R.id.next);
		this.nextButton
				.setOnClickListener(new RegisterVerifySubmitListener(this));
	}

	@Override
	public void onPause() {
		LogUtil.logDebug(tag, "onPause");
		super.onPause();
	}

	@Override
	public void onStop() {
		LogUtil.logDebug(tag, "onStop");
		super.onStop();
	}

	@Override
	public void onDestroy() {
		LogUtil.logDebug(tag, "onDestroy");

		SMSSDK.unregisterAllEventHandler();
		// handler is created in onCreate, so it exists here; removing the task keeps a queued tick
		// from running after destruction.
		handler.removeCallbacks(countdownTask);
		super.onDestroy();
	}

	final void reportPosition()
	{
		LogUtil.logDebug(tag, "pos " + pos);
		// No user data travels with this step; only the position is reported.
		listener.onUserSubmitted(pos, null);
	}

	/**
	 * Stores the entered text in code as a side effect; only an exactly empty string is rejected,
	 * so spaces pass.
	 */
	final boolean validateCode()
	{
		boolean	valid	=	false;

		code = codeEdit.getText().toString();
		if (code.equals("")) {
			Toast.makeText(this.getActivity(), "Input Code",
					Toast.LENGTH_SHORT).show();
		} else {
			valid	=	true;
		}
		return valid;
	}

	private void initSmsSdk() {
		// Reset to 0 so that the first onViewCreated sends a code.
		countdown = 0;
		// 注册短信回调
		SMSSDK.initSDK(this.activity, RegisterVerifyFragment.appKey,
				RegisterVerifyFragment.appSecret);
		handler = new VerifyResultHandler(this);
		EventHandler eventHandler = new SmsEventListener(this);
		SMSSDK.registerEventHandler(eventHandler);
	}

	final void requestCode(int way) {
		// way 0 sends a text code and way 1 a voice code; other values do nothing. The two SDK
		// calls take phone and country code in opposite order, and phone must be non-null for
		// trim().
		if (way == 0) {
			SMSSDK.getVerificationCode(RegisterVerifyFragment.countryCode,
					phone.trim(), null);
			this.sendCodeButton.setText(R.string.sending_code);
			this.sendCodeButton.setTextColor(this.activity.getResources()
					.getColor(R.color.argb_ffe5e5e5));
			// The button stays greyed and disabled until other code enables it again.
			this.sendCodeButton.setEnabled(false);
			ToastUtil.showShort(this.activity, R.string.sending_code);
		} else if (way == 1) {
			SMSSDK.getVoiceVerifyCode(phone.trim(),
					RegisterVerifyFragment.countryCode);
			this.sendCodeButton.setText(R.string.sending_voice_code);
			this.sendCodeButton.setTextColor(this.activity.getResources()
					.getColor(R.color.argb_ffe5e5e5));
			this.sendCodeButton.setEnabled(false);
			ToastUtil.showShort(this.activity, R.string.sending_voice_code);
		}
	}
}
