/*
 * Change-password screen: onCreateView inflates change_password and links its modify button to
 * ChangePasswordSubmitListener, and the activity is kept from onCreate.
 */
package cn.obnezo.campus.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.obnezo.campus.R;

public class UserChangePasswordFragment extends Fragment
{
	private static final String tag = UserChangePasswordFragment.class.getSimpleName();

	/**
	 * The key is the simple class name plus "PHONE", that is "UserChangePasswordFragmentPHONE".
	 */
	public static final String phoneKey = tag + "PHONE";

	View rootView;
	Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// onCreate comes after attach, so getActivity() already returns the host here.
		activity = this.getActivity();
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
		rootView = inflater.inflate(R.layout.change_password, container, false);
		// initViews needs rootView, so it runs only after inflation and before the view is
		// returned.
		this.initViews();
		return rootView;
	}

	
	/**
	 * 设置控件属性
	 */
	public void initViews()
	{
		rootView.findViewById(R.id.modify_password_button).setOnClickListener(
				new ChangePasswordSubmitListener(this));
	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
