/*
 * Phone verification screen built on the SMSSDK library. onCreate initialises the SDK, creates the
 * message handler and registers an event handler, and onCreateView wires the two buttons.
 * isValidPhone and isValidCode check the input boxes and show a toast for bad input. These checks
 * and the countdown fields are package-visible, so the listener, handler and runnable classes that
 * hold this fragment can reach them. onDestroy unregisters the SDK handlers and cancels the
 * countdown.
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

public class UserSMSverifyFragment extends Fragment {

    
    private View rootView;

    Activity activity;
    int countdownSeconds = 60;
    static int TIMER_INTERVAL = 1000;
    int remainingSeconds = 0;
    EditText phoneEditText;
    

    String phoneNumber;
    String verifyCode;
    Button verifyButton;
    
    static final String TAG = UserRetriPwdFragment1.class.getSimpleName();
    private static String APP_KEY = "YOUR_APP_KEY";
    private static String APP_SECRET = "YOUR_APP_SECRET";
    // 验证码编辑框
    private EditText codeEditText;
    // 发送按钮
    private Button sendCodeButton;
    SmsVerifyHandler handler;

    static String COUNTRY_CODE = "86";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is non-null here because onCreate follows onAttach, and initSmsSdk passes
        // it to the SDK.
        this.activity =  this.getActivity();

        initSmsSdk();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sms_verify, container, false);
        initViews();
        return rootView;
    }
    
    public void initViews(){
        phoneEditText = (EditText) rootView.findViewById(R.id.mobile_edt);
        
        codeEditText = (EditText) rootView.findViewById(R.id.verify_code_edt);
        verifyButton = (Button)rootView.findViewById(R.id.verify_code_btn);
        verifyButton.setOnClickListener(new SmsVerifySendClickListener(this));

        sendCodeButton = (Button)rootView.findViewById(R.id.send_btn);
        sendCodeButton.setOnClickListener(new SmsVerifySubmitClickListener(this));
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregisters every SDK event handler, not only the one this fragment registered,
        // then drops any pending countdown tick. handler is set only because onCreate ran
        // initSmsSdk.
        SMSSDK.unregisterAllEventHandler();
        handler.removeCallbacks(countdownRunnable);
        ((TextView) activity.findViewById(R.id.title)).setText(getString(R.string.settings));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) activity.findViewById(R.id.title)).setText(getString(R.string.other_verify));
    }
    /**
     * Reads the code box into verifyCode and returns true for any non-empty text; empty text shows
     * a prompt toast and returns false.
     */
    final boolean isValidCode(){
    	boolean flag = false;
        verifyCode = codeEditText.getText().toString();
        if (verifyCode.equals("")) {
            Toast.makeText(getActivity(), "Input Code", Toast.LENGTH_SHORT).show();
        }else {
        	flag = true;
        } 
		return flag;
    }
    /**
     * The checks run in order and only the first failure shows its toast: empty input, then a
     * length other than 11, then any non-digit. For example, "1380013800a" passes the length check
     * and fails at its last character.
     */
    final boolean isValidPhone(){
    	boolean flag = false;
        // 判断手机号码是否输入
        if (phoneEditText.getText().toString().equals("")) {
            ToastUtil.showShort(getActivity(), R.string.input_phone_number);
        } // 判断手机号码是否为11位
        else if (phoneEditText.getText().toString().length() != 11) {
            ToastUtil.showShort(getActivity(), R.string.input_correct_number);
        } // 判断手机号码是否全为数字
        else if (!isNumeric(phoneEditText.getText().toString())) {
            ToastUtil.showShort(getActivity(), 2131296650);
        } else{
        	flag = true;
        }
		return flag;
    	
    }
    private void initSmsSdk(){
    	SMSSDK.initSDK(getActivity(), APP_KEY, APP_SECRET);
        // The handler is created before the event handler is registered, so it already exists when
        // SDK events start arriving.
        handler = new SmsVerifyHandler(this);
        SMSSDK.registerEventHandler(new SmsVerifyEventHandler(this));
    }
    /**
     * Initialised with the instance, before onCreate, so onDestroy always has a runnable to
     * remove.
     */
    Runnable countdownRunnable = new SmsVerifyCountdownRunnable(this);
    public static boolean isNumeric(String str) {
    	// Scans from the last character down and returns at the first non-digit. An empty string
    	// returns true, but isValidPhone never passes one here because it rejects empty input
    	// first.
    	for (int i = str.length(); --i >= 0;) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
    	return true;
	}
}
