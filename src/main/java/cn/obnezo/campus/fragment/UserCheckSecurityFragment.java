/*
 * Shows a security-check screen whose single button goes to CheckSecurityClickListener. When
 * destroyed, it writes the safety-center title back into the host activity's context-back text
 * view.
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

public class UserCheckSecurityFragment extends Fragment{

	private Activity activity;
	private View rootView;
	
	public UserCheckSecurityFragment() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached here because onDestroy needs the host activity to reach its title view.
		activity = getActivity();
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_check_security, container, false);
        initClickListeners();
        return rootView;
    }
    
    /**
     * Needs rootView, so it only works after onCreateView has inflated the layout.
     */
    public void initClickListeners() {
    	View.OnClickListener checkSecurityListener = new CheckSecurityClickListener(this);
    	rootView.findViewById(R.id.user_check_security_btn).setOnClickListener(checkSecurityListener);
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resets the host's action bar text on the way out, so it again reads the safety-center
		// title after this fragment is gone.
		TextView titleText = (TextView) activity.findViewById(R.id.action_bar_context_back_text);
		titleText.setText(getString(R.string.user_safety_center_title));
	}
	
}
