/*
 * Shows the name, school, student number and phone entered during registration so the user can
 * confirm them. onAttach requires the host activity to implement RegisterConfirmListener. Each
 * onStart reads the values from the arguments and writes them, with their labels, into text views
 * found through the activity. It also binds the confirm and cancel buttons to listeners that are
 * handed this fragment.
 */
package cn.obnezo.campus.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.User;

public class RegisterConfirmFragment extends Fragment {
    private static final String TAG = RegisterConfirmFragment.class.getSimpleName();

    /**
     * Each key is the class name plus a suffix, for example RegisterConfirmFragmentPOS, so these
     * keys differ from other fragments' keys in a bundle.
     */
    public static final String ARG_POS = TAG + "POS";
    public static final String ARG_NAME = TAG + "NAME";
    public static final String ARG_SCHOOL = TAG + "SCHOOL";
    public static final String ARG_STUNUM = TAG + "STUNUM";
    public static final String ARG_PHONE = TAG + "PHONE";

    /**
     * Set from the host activity in onAttach; the button listeners can reach it through this
     * fragment.
     */
    RegisterConfirmListener nextListener;
    int pos;

    private String name;
    private String school;
    private String stuNum;
    private String phone;
    private User user = new User();

    private TextView nameView;
    private TextView schoolView;
    private TextView stuNumView;
    private TextView phoneView;

    private Button confirmButton;
    private Button cancelButton;

    public RegisterConfirmFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here, at attach time, instead of
            // on the first button press.
            nextListener = (RegisterConfirmListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnNext");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both steps run on every start. getArguments() must not be null, so the fragment has to
        // be created with a bundle holding these keys.
        readArguments();
        initViews();

    }

    private void readArguments() {
        // A missing position reads as 0, and missing strings read as null, which then shows as
        // "null" after the label.
        pos = getArguments().getInt(ARG_POS);
        name = getArguments().getString(ARG_NAME);
        school = getArguments().getString(ARG_SCHOOL);
        stuNum = getArguments().getString(ARG_STUNUM);
        phone = getArguments().getString(ARG_PHONE);
    }

    private void initViews() {
        // The views are found through the activity; the inflated layout is attached by onStart, so
        // the lookups succeed.
        nameView = (TextView) getActivity().findViewById(R.id.text_name);
        nameView.setText(getString(R.string.name) + ": " + name);

        schoolView = (TextView) getActivity().findViewById(R.id.text_school);
        schoolView.setText(getString(R.string.school) + ": " + school);

        stuNumView = (TextView) getActivity().findViewById(R.id.text_stunum);
        stuNumView.setText(getString(R.string.stunum) + ": " + stuNum);

        phoneView = (TextView) getActivity().findViewById(R.id.text_phone);
        phoneView.setText(getString(R.string.phone) + ": " + phone);

        confirmButton = (Button) getActivity().findViewById(R.id.button_confirm);
        confirmButton.setOnClickListener(new RegisterConfirmNextListener(this));

        cancelButton = (Button) getActivity().findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(new RegisterConfirmRetryListener(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_confirm, container, false);
    }
}
