/*
 * Settings screen for binding a new phone number. onCreate loads the current user from UserDao by
 * the stored user id and sets up the SMS SDK with a BindPhoneVerifyHandler and a
 * BindPhoneSmsEventHandler. onCreateView inflates setting_phone and wires the send and confirm
 * buttons. bindPhone puts the typed number on the user, shows a loading dialog and sends it to the
 * server with BindPhoneCallback, while resetInputs refreshes the hint and clears both fields.
 * onDestroy restores the activity title and unregisters the SDK handlers and the countdown task.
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
import android.widget.TextView;
import android.widget.Toast;

import cn.obnezo.campus.R;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.model.User;
import cn.obnezo.campus.session.SettingsPrefs;
import cn.obnezo.campus.session.UserDao;
import cn.obnezo.common.view.LoadingDialog;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

public class UserBindPhoneFragment extends Fragment
{
	static final String tag = UserBindPhoneFragment.class.getSimpleName();

	private View rootView;

	private static String appKey = "YOUR_SMSSDK_APP_KEY";
	private static String appSecret = "YOUR_SMSSDK_APP_SECRET";
	static String countryCode = "86";
	TextView phoneInput;
	private Button confirmButton;

	private TextView phoneHint;
	Button sendCodeButton;
	EditText codeEdit;
	static int tickMillis = 1000;
	int countdownSeconds = 60;
	int countdown = 0;

	Runnable countdownTask = new BindPhoneCountdownRunnable(this);
	BindPhoneVerifyHandler handler;

	Activity activity;

	User user;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		activity = this.getActivity();
		// The user must be loaded before onCreateView, since initViews shows user.getPhone() in
		// the hint.
		this.loadUser();
		this.initSmsSdk();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.setting_phone, container, false);
		this.initViews();
		return rootView;
	}

	
	private void loadUser()
	{
		user = UserDao.getInstance(activity).getUserById(
				SettingsPrefs.getUserId());
	}

	
	public void initViews()
	{
		this.phoneHint = (TextView) rootView.findViewById(R.id.phone_hint);
		// The hint is the phone_hint resource followed by the current number; a null phone shows
		// as "null".
		this.phoneHint.setText(this.getActivity().getResources()
				.getText(R.string.phone_hint) + user.getPhone());
		this.phoneInput = (TextView) rootView.findViewById(R.id.input_phone);

		this.codeEdit = (EditText) rootView.findViewById(R.id.input_phone_code);

		this.sendCodeButton = (Button) rootView
				.findViewById(R.id.send_code_button);
		sendCodeButton.setOnClickListener(new BindPhoneSendCodeListener(
				this));

		this.confirmButton = (Button) rootView
				.findViewById(R.id.confirm_phone_button);
		this.confirmButton
				.setOnClickListener(new BindPhoneSubmitListener(this));
	}

	final boolean validateCode(String code)
	{
		boolean valid = false;
		// Only an exactly empty code is refused, and code must not be null.
		if (code.equals("")) {
			Toast.makeText(this.getActivity(),
					"请输入验证码",
					Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}
		return valid;
	}

	@Override
	public void onDestroy()
	{
		// The title view is shared with the activity, so leaving this screen puts the
		// user-settings title back.
		TextView titleView	=	((TextView) activity.findViewById(R.id.title));
		titleView.setText(this.getString(R.string.TitleUserSetting));

		SMSSDK.unregisterAllEventHandler();
		handler.removeCallbacks(countdownTask);
		super.onDestroy();
	}

	private void initSmsSdk()
	{
		
		// 注册短信回调
		SMSSDK.initSDK(this.getActivity(), appKey,
				appSecret);
		handler	=	new BindPhoneVerifyHandler(this);
		EventHandler eventHandler	=	new BindPhoneSmsEventHandler(this);
		SMSSDK.registerEventHandler(eventHandler);
	}

	public void bindPhone()
	{
		String phone = phoneInput.getText().toString();
		// The number is set on the local user before the request, so user already holds it while
		// the server call runs.
		user.setPhone(phone);
		LoadingDialog.show(this.getActivity(), true, null);
		ServerApi.updateUserExtraInfo(user, new BindPhoneCallback(this));
	}

	final void resetInputs()
	{
		// Shows the number now held by user, so after bindPhone it is the newly entered one.
		phoneHint.setText(this.getActivity().getResources()
				.getText(R.string.phone_hint) + user.getPhone());
		phoneInput.setText("");
		codeEdit.setText("");
	}
}
