/*
 * Settings menu screen. It requires the host activity to implement SettingsActionListener and
 * binds the six option rows and the logout button to click listeners that each receive this
 * fragment. On every resume it shows or hides a "New" badge according to
 * SettingsPrefs.isAboutRead().
 */
package cn.obnezo.campus.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.obnezo.campus.R;
import cn.obnezo.campus.session.SettingsPrefs;

import com.readystatesoftware.viewbadger.BadgeView;

public class UserSettingsFragment extends Fragment {

    private static final String TAG = UserSettingsFragment.class.getSimpleName();
    private View rootView;

    /**
     * Holds the host activity, cast at attach time; the click listeners in this package can reach
     * it through this package-visible field.
     */
    SettingsActionListener settingsListener;
    private BadgeView newBadge;

    Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity =  this.getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_settings, container, false);
        initClickListeners();
        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that lacks the interface fails at attach with a ClassCastException naming the
            // activity, instead of failing later on first use.
            settingsListener = (SettingsActionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnNext");
        }
    }



    @Override
    public void onResume() {
        super.onResume();

        // The badge shows when isAboutRead() is true and hides otherwise. It is created once, when
        // first needed, and reused on later resumes; its target view is already inflated because
        // onResume follows onCreateView.
        if (SettingsPrefs.isAboutRead()) {
            // 显示 NEW 标志
            if (newBadge == null) {
                newBadge = new BadgeView(activity, rootView.findViewById(2131165683));
                newBadge.setBadgePosition(BadgeView.POSITION_CENTER);
            }
            // Text and position are set again on every show, so a badge created on an earlier
            // resume is refreshed too.
            newBadge.setVisibility(View.VISIBLE);
            newBadge.setText("New");
            newBadge.setBadgePosition(BadgeView.POSITION_CENTER);
            newBadge.show();
        } else {
            //界面UI上隐藏小红点
            if (newBadge != null) {
                newBadge.setVisibility(View.GONE);
            }
        }
    }

    public void initClickListeners() {

        rootView.findViewById(R.id.option_one).setOnClickListener(new SettingsOptionOneClickListener(this));
        rootView.findViewById(R.id.option_two).setOnClickListener(new SettingsOptionTwoClickListener(this));
        rootView.findViewById(R.id.option_three).setOnClickListener(new SettingsOptionThreeClickListener(this));
        rootView.findViewById(R.id.option_four).setOnClickListener(new SettingsOptionFourClickListener(this));
        rootView.findViewById(R.id.option_five).setOnClickListener(new SettingsOptionFiveClickListener(this));
        rootView.findViewById(R.id.option_six).setOnClickListener(new SettingsOptionSixClickListener(this));
        rootView.findViewById(R.id.logout).setOnClickListener(new LogoutClickListener(this));

    }
}
