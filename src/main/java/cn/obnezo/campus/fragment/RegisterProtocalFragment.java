/*
 * Shows the registration protocol screen by inflating register_protocol into the container without
 * attaching it; onStart runs a setup hook each time the fragment starts.
 */
package cn.obnezo.campus.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.obnezo.campus.R;

public class RegisterProtocalFragment extends Fragment
{
	private	static	final	String				tag	=	RegisterProtocalFragment.class.getSimpleName();
	/**
	 * Keys use the class name as a prefix, so posKey is "RegisterProtocalFragmentPOS".
	 */
	public	static	final	String				posKey	=	tag	+	"POS";
	public	static	final	String				userKey =	tag	+	"USER";

	@Override
	public void onStart()
	{
		super.onStart();
		setup();
	}

	private void setup() {}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.register_protocol,
				container,
				false);
	}
}
