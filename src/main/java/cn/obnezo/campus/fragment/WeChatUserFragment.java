/*
 * Screen inflated from fragment_user_wechat. It requires the host to implement UserActionCallback.
 * Each time it starts, it reads its position argument and wires the confirm button and the
 * underlined new-user link.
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
import cn.obnezo.campus.model.User;

public class WeChatUserFragment extends Fragment {
    static final String TAG = WeChatUserFragment.class.getSimpleName();

    /**
     * Argument keys are prefixed with TAG, so ARG_POSITION is "WeChatUserFragmentPOS".
     */
    public static final String ARG_POSITION = TAG + "POS";
    public static final String ARG_USER = TAG + "USER";

    EditText editText;
    int position;
    UserActionCallback listener;

    private Button confirmButton;
    private TextView linkTextView;
    
    User user = new User();


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that lacks the interface fails at attach with a ClassCastException naming the
            // activity.
            listener = (UserActionCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnNext");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the position is read again and new listeners replace the old
        // ones each time.
        readArguments();
        initViews();
    }

    private void readArguments() {
        // The fragment must be created with an arguments Bundle; a missing key gives 0.
        position = getArguments().getInt(ARG_POSITION);
    }

    private void initViews(){
        // Views are found through the activity rather than an inflated root, which works because
        // onStart comes after the fragment's view is in the host's hierarchy.
        editText = (EditText) getActivity().findViewById(2131165669);
        confirmButton = (Button) getActivity().findViewById(R.id.send_btn);
        confirmButton.setOnClickListener(new WeChatUserSaveClickListener(this));
        linkTextView = (TextView) getActivity().findViewById(R.id.new_user);
        // underline the link text
        linkTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkTextView.setOnClickListener(new WeChatUserRegisterClickListener(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_wechat, container, false);

    }
}
