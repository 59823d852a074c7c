/*
 * First registration step. On attach it casts the activity to RegisterUserListener and reads the
 * position and user name from its arguments. On every onStart it looks up the name field, the next
 * button and the underlined agreement link through the activity, and attaches
 * RegisterUserNextListener and UserProtocolClickListener.
 */
package cn.obnezo.campus.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.activity.RegisterActivity;
import cn.obnezo.campus.model.User;

public class RegisterUserFragment extends Fragment
{
	static final String tag = RegisterUserFragment.class.getSimpleName();
	public static final String posKey = tag + "POS";
	public static final String userKey = tag + "USER";
	public static final String nameKey = tag + "NAME";
	User user = new User();
	EditText nameEdit;
	private TextView agreementView;
	private Button nextButton;
	int pos;
	String userName;
	RegisterUserListener listener;

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		/*
		 * This makes sure that the container activity has implemented the
		 * callback interface. If not, it throws an exception.
		 */
		try {
			listener = (RegisterUserListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnNext");
		}

		readArguments();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Views are set up on each start, not once, so coming back to this screen rebuilds the
		// listeners and, for registerWay 0, puts the argument name back into the field.
		initViews();
	}

	private void readArguments()
	{
		pos = getArguments().getInt(posKey);
		// The name is read under userKey; a missing entry gives null.
		userName = getArguments().getString(userKey);
	}

	private void initViews()
	{
		nameEdit = (EditText) getActivity().findViewById(R.id.user_name);
		if (((RegisterActivity) getActivity()).registerWay == 0){
			nameEdit.setText(userName);
		}

		nextButton = (Button) getActivity().findViewById(R.id.next);
		nextButton.setOnClickListener(new RegisterUserNextListener(this));

		agreementView = (TextView) getActivity().findViewById(R.id.agreement);
		// setFlags replaces the whole flag set, so underline becomes the paint's only flag.
		agreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		agreementView
				.setOnClickListener(new UserProtocolClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.register_step1,
					container, false);
	}
}
