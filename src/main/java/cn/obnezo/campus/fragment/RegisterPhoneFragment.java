/*
 * Collects a phone number and password for registration and asks the server whether the number is
 * already registered. onAttach checks that the host implements RegisterPhoneListener and reads the
 * position and phone from the arguments. onViewCreated finds the inputs through the activity and
 * fills in the phone when the host's registerWay is 0. The next-button listener is handed this
 * fragment, so it can call validateInputs and then requestVerification, whose reply goes to
 * RegisterPhoneCallback.
 */
package cn.obnezo.campus.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cn.obnezo.campus.R;
import cn.obnezo.campus.activity.RegisterActivity;
import cn.obnezo.campus.callback.ServerApi;
import cn.obnezo.campus.model.User;
import cn.obnezo.common.util.ToastUtil;
import cn.obnezo.common.util.Validator;
import cn.obnezo.common.view.LoadingDialog;

public class RegisterPhoneFragment extends Fragment {
    static final String TAG = RegisterPhoneFragment.class.getSimpleName();
    /**
     * Keys are the class name plus a suffix, so they differ from other fragments' keys in a shared
     * bundle.
     */
    public static final String ARG_POS = TAG + "POS";
    public static final String ARG_USER = TAG + "USER";
    public static final String ARG_PHONE = TAG + "PHONE";

    RegisterPhoneListener listener;
    int pos;
    User user = new User();
    Activity activity;

    EditText phoneEdit;
    EditText passwordEdit;

    String phone;

    private Button nextButton;

    public RegisterPhoneFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (RegisterPhoneListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnNext");
        }
        // Arguments are read during attach, so the fragment must be given its bundle before it is
        // added; a null bundle throws here.
        readArguments();
        this.activity = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    private void readArguments() {
        pos = getArguments().getInt(ARG_POS);
        phone = getArguments().getString(ARG_PHONE);
    }

    private void initViews() {
        phoneEdit = (EditText) getActivity().findViewById(R.id.edit_phone);
        // This cast needs the host to be RegisterActivity itself, which is stricter than the
        // listener check in onAttach.
        if (((RegisterActivity) getActivity()).registerWay == 0) {
            phoneEdit.setText(phone);
        }
        passwordEdit = (EditText) getActivity().findViewById(R.id.edit_password);
        nextButton = (Button) getActivity().findViewById(R.id.button);
        nextButton.setOnClickListener(new RegisterPhoneNextListener(this));
    }

    /**
     * Runs the checks in order and stops at the first failure, which shows its own toast and
     * returns false. The order is: phone not empty, exactly 11 characters, digits only, then
     * password not empty and accepted by Validator. For example, "12345" fails the length check,
     * and "1234567890x" passes the length check but fails the digit check.
     */
    final boolean validateInputs() {
        String phone = phoneEdit.getText().toString();
        if (phone.equals("")) {
            ToastUtil.showShort(getActivity(), R.string.phone_cannot_empty);
            return false;
        }
        // Length counts every character, spaces included, so a number with a space in it fails
        // here.
        if (phoneEdit.getText().toString().length() != 11) {
            ToastUtil.showShort(getActivity(), R.string.phone_illegal);
            return false;
        }
        // Reached only once the length is 11, so the empty-string case of isAllDigits never arises
        // here.
        if (!isAllDigits(phoneEdit.getText().toString())) {
            ToastUtil.showShort(getActivity(), R.string.phone_not_digitonly);
            return false;
        }
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(getActivity(), R.string.pw_cannot_empty);
            return false;
        }
        if (!Validator.isValidPassword(password)) {
            ToastUtil.showShort(getActivity(), R.string.pw_illegal);
            return false;
        }

        return true;
    }

    /**
     * Shows the loading dialog first, then sends the check; RegisterPhoneCallback receives this
     * fragment to handle the reply.
     */
    final void requestVerification(String phoneNum) {
        LoadingDialog.show(activity, true, null);
        ServerApi.checkPhoneRegistered(phoneNum, new RegisterPhoneCallback(this));

    }

    /**
     * Returns true for an empty string, because the loop never runs. Character.isDigit also
     * accepts non-ASCII digits, such as full-width ones, not only 0 to 9.
     */
    public static boolean isAllDigits(String s) {
        // Scans from the last character down to index 0 and stops at the first non-digit.
        for (int i = s.length(); --i >= 0; ) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

}
