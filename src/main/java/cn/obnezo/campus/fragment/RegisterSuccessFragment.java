/*
 * Last registration screen. In onCreateView it reads the new user and the credit from its
 * arguments, shows the account name and credit, links the enter button to
 * RegisterSuccessClickListener, and starts a RegisterSuccessCountdown that onDestroyView cancels.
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
import cn.obnezo.campus.model.User;

public class RegisterSuccessFragment extends Fragment {
	private static final String tag = RegisterSuccessFragment.class.getSimpleName();
	TextView countdownView;
	RegisterSuccessCountdown countDownTimer;
	User user;
	/**
	 * The default "100" is replaced in readArguments; a missing "creditregister" argument yields
	 * null, which the credit text then shows as "null" before the unit.
	 */
	private String credit = "100";
	private View rootView;
	Activity activity = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = getActivity();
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.register_step3, container, false);
		
		// Arguments must be read before initViews, which uses user and credit; a missing "user"
		// argument leaves user null, and initViews then fails.
		this.readArguments();
		this.initViews();
		return rootView;
	}

	public void readArguments()
	{
		user = (User) this.getArguments().getSerializable("user");
		credit = this.getArguments().getString("creditregister");
	}
	/**
	 * The title is found through the activity, outside this fragment's layout, while every other
	 * view comes from rootView.
	 */
	public void initViews()
	{
		((TextView) activity.findViewById(R.id.title)).setText(this.getString(R.string.registerTitle));
		((TextView) rootView.findViewById(R.id.username)).setText(this.getString(R.string.usernameText) + user.getAccount());
		((TextView) rootView.findViewById(R.id.credit)).setText(credit + this.getString(R.string.creditUnit));
		rootView.findViewById(R.id.enter_button).setOnClickListener(new RegisterSuccessClickListener(this));
		countdownView = (TextView) rootView.findViewById(R.id.countdown_text);
		// 10000 ms in steps of 1000 ms gives about ten one-second ticks.
		countDownTimer = new RegisterSuccessCountdown(this, 10000L, 1000L);
		countDownTimer.start();
	}

	/**
	 * The countdown belongs to this view: once the screen is gone it must not log in and open the
	 * main screen.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		countDownTimer.cancel();
	}
}
