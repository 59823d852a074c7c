/*
 * Message-reminder settings screen. It inflates its layout and attaches a checked-change listener
 * to each of its two check boxes. When destroyed, it sets the host activity's title back to
 * my_message_remind.
 */
package cn.obnezo.campus.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.obnezo.campus.R;

public class UserSetMessageRemindFragment extends Fragment {
	private static final String TAG = UserSetMessageRemindFragment.class.getSimpleName();
    private View rootView;

    Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is cached here because onDestroy writes to its title view.
        this.activity =  this.getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_set_message_remind, container, false);
        initListeners();
        return rootView;
    }
    /**
     * Each listener receives this fragment. switch_set and switch_msg must exist in
     * fragment_set_message_remind, because each findViewById result is cast and used without a
     * null check.
     */
    public void initListeners(){
        ((CheckBox) rootView.findViewById(R.id.switch_set)).setOnCheckedChangeListener(new MessageRemindSwitchListener(this));
        ((CheckBox) rootView.findViewById(R.id.switch_msg)).setOnCheckedChangeListener(new MessageRemindToggleListener(this));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((TextView) activity.findViewById(R.id.title)).setText(getString(R.string.my_message_remind));
    }
    
}
