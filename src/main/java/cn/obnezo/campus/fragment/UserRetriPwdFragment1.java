/*
 * Collects a phone number and an SMS code for password recovery. onCreate initialises the SMS SDK
 * and creates the handler and the SDK event handler. onCreateView wires the send-code and submit
 * buttons to their listeners, and checkPhone and checkCode validate the two inputs, showing a
 * toast on failure. The countdown runnable is created in the constructor and removed from the
 * handler in onDestroy, which also unregisters all SDK event handlers and restores the host action
 * bar's title and text views.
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
import cn.obnezo.common.util.ToastUtil;
import cn.smssdk.SMSSDK;

/**
 * @title 忘记密码（验证码）
 * @describe 填写手机号码，获取短信验证码
 *
 */
public class UserRetriPwdFragment1 extends Fragment{

    static final String TAG = UserRetriPwdFragment1.class.getSimpleName();
    
    static int requestDelayMs = 1000;
    
    /**
     * 短信APPKEY
     * */
    private static String appKey = "YOUR_SMSSDK_APP_KEY";
    
    /**
     * 短信APPSECRET
     * */
    private static String appSecret = "YOUR_SMSSDK_APP_SECRET";
    
    /**
     * 电话号码
     * */
    String phone;
    
    /**
     * 验证码
     * */
    String code;
    
    /**
     * 国际区号，中国默认
     * */
    static String countryCode = "86";
    
    /**
     * 验证码发送剩余时间
     * */
    int countdownSeconds = 60;
    int remainingSeconds = 0;
    
    Activity activity;
    
    Runnable countdownRunnable;
    
    RetriPwdSmsHandler handler;
    
    private Button submitButton;
    
    private View rootView;
    
    /**
     * 电话
     * */
    EditText phoneEditText;
    
    /**
     * 验证码
     * */
    private EditText codeEditText;
    
    /**
     * 获取验证码
     * */
    Button sendCodeButton;
    
    public UserRetriPwdFragment1() {
        // Created at construction, so it is never null when onDestroy removes it from the handler.
        countdownRunnable = new RetriPwdCountdownRunnable(this);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        activity = getActivity();
        initSms();
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }   
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.user_retrieve_password_1, container, false);
        initViews();
        return rootView;
    }
    
    public void initViews() {
        phoneEditText = (EditText) rootView.findViewById(R.id.phone);
        codeEditText = (EditText) rootView.findViewById(R.id.code);
        
        sendCodeButton = (Button) rootView.findViewById(R.id.code_btn);
        sendCodeButton.setOnClickListener(new RetriPwdSendCodeClickListener(this));
        
        submitButton = (Button) rootView.findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(new RetriPwdSubmitClickListener(this));
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops SDK events and any pending countdownRunnable posts on handler from reaching this
        // fragment after it is destroyed; handler is set in onCreate, so this relies on onCreate
        // having run.
        SMSSDK.unregisterAllEventHandler();
        handler.removeCallbacks(countdownRunnable);
        
        TextView title = (TextView) activity.findViewById(R.id.action_bar_context_back_text);
        title.setText(getString(R.string.user_retrieve_password_title));
        activity.findViewById(R.id.action_bar_back_text).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.action_bar_title_text).setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	
    	TextView title = (TextView) activity.findViewById(R.id.action_bar_context_back_text);
		// Set on every resume; onDestroy puts the retrieve-password title back.
		title.setText(getString(R.string.change_psw_title_by_email));
    }
    
    /**
     * 检验输入验证码
     * */
    final boolean checkCode() {
        boolean flag = false;
        
        // Stores the typed text in the code field even when it is empty.
        code = codeEditText.getText().toString();
        if (code.equals("")) {
            Toast.makeText(getActivity(), "Input Code", Toast.LENGTH_SHORT).show();
        }
        else {
            flag = true;
        }
        
        return flag;
    }
    
    /**
     * 检验手机号
     * */
    final boolean checkPhone() {
        boolean flag = false;
        
        // Checks run in order: empty, then length 11, then digits only; e.g. "1380013800a" passes
        // the length check and fails the digit test.
        if (phoneEditText.getText().toString().equals("") ) {
            ToastUtil.showShort(getActivity(), R.string.tip_phone_null);
        }
        else if (phoneEditText.getText().toString().length() != 11){
            ToastUtil.showShort(getActivity(), R.string.warn_imcomplete_info);
        }
        else {
            if (!isAllDigits(phoneEditText.getText().toString())) {
                ToastUtil.showShort(getActivity(), R.string.toast_mobile_invalid);
            }
            else {
                flag = true;
            }
        }
        
        return flag;
    }
    
    /**
     * 短信第三方初始化
     * */
    private void initSms() {
        // Called from onCreate, so the SDK is set up and handler exists before any button can be
        // pressed.
        SMSSDK.initSDK(getActivity(), appKey, appSecret);
        handler = new RetriPwdSmsHandler(this);
        SMSSDK.registerEventHandler(new RetriPwdSmsEventHandler(this));
    }
    
    
    public static boolean isAllDigits(String s) {
        // Walks from the last character to the first. An empty string returns true, which
        // checkPhone never reaches because it first requires length 11. Character.isDigit also
        // accepts non-ASCII Unicode digits.
        for (int i = s.length(); --i >= 0;) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
