/*
 * Shows the forgotten-password form for a phone number passed in by the caller. onCreateView
 * inflates the form, reads the phone from the fragment arguments, hides the current-password row
 * and field, and hands the submit button to ForgetPswSubmitListener.
 */
package cn.obnezo.campus.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.obnezo.campus.R;

/**
 * @title 找回密码表单填写
 * @describe 是一个密码设置表单
 * */
public class UserForgetPswFragment extends Fragment{
    private final static String TAG = UserChangePasswordFragment.class.getSimpleName();
    
    /**
     * Argument key built from the simple name of UserChangePasswordFragment, since TAG uses that
     * class; callers must put the phone under this constant rather than rebuilding the string.
     */
    public final static String PHONE_EXTRA_KEY = TAG+"PHONE";
    
    Activity activity;
    View rootView;
    
    /**
     * 找回密码手机号
     * */
    String phone;
    
    public UserForgetPswFragment() {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }   
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_forget_psw, container, false);
        
        loadPhoneArgument();
        
        initViews();
        
        return rootView;
    }
    
    /**
     * 加载手机号
     * */
    public void loadPhoneArgument() {
        // Requires setArguments to have been called with a Bundle, because getArguments returns
        // null otherwise; a missing key just leaves phone null.
        phone = getArguments().getString(PHONE_EXTRA_KEY);
    }
    
    public void initViews() {
        // Both the container and the field are hidden, so the form doesn't ask for the existing
        // password.
        rootView.findViewById(R.id.user_current_psw_container).setVisibility(View.GONE);
        rootView.findViewById(R.id.user_current_password).setVisibility(View.GONE);
        
        rootView.findViewById(R.id.user_forget_psw_submit).setOnClickListener(new ForgetPswSubmitListener(this));
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
}
