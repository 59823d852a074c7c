/*
 * Shows six reward rows, each a toggle button with a label, and keeps at most one of them checked.
 * initItems binds the back and confirm buttons to listeners that are handed this fragment,
 * collects the rows, and labels them from the exchange_items string array. onTouch acts as a
 * single-choice group whose choice is tracked in selectedIndex. When an activity started from here
 * returns RESULT_OK, the fragment pops the back stack.
 */
package cn.obnezo.campus.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.obnezo.campus.R;
import cn.obnezo.campus.model.ScoresRecord;

public class PointsRedeemFragment extends Fragment implements View.OnTouchListener {
    private static final String TAG = PointsRedeemFragment.class.getSimpleName();
    private View rootView;
    private RelativeLayout[] rows;
    /**
     * -1 means nothing is chosen; any other value is an index into rows, from 0 to 5.
     */
    int selectedIndex = -1;
    Activity activity;

    /**
     * A new record is created in onCreate; it is package-visible, so the listeners can read it.
     */
    ScoresRecord scoresRecord;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scoresRecord = new ScoresRecord();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_points_redeem, container, false);
        initItems();
        return rootView;
    }

    public void initItems() {
        rootView.findViewById(R.id.title_back).setOnClickListener(new PointsRedeemBackListener(this));
        rootView.findViewById(R.id.confirm_button).setOnClickListener(new PointsRedeemSubmitListener(this));

        // Array position fixes each row's index: row i gets items[i], so exchange_items needs at
        // least six entries, in this order.
        rows = new RelativeLayout[6];
        rows[0] = (RelativeLayout) rootView.findViewById(R.id.exchange_iphone);
        rows[1] = (RelativeLayout) rootView.findViewById(R.id.exchange_flow);
        rows[2] = (RelativeLayout) rootView.findViewById(R.id.exchange_huafei);
        rows[3] = (RelativeLayout) rootView.findViewById(R.id.exchange_ticket);
        rows[4] = (RelativeLayout) rootView.findViewById(R.id.exchange_account);
        rows[5] = (RelativeLayout) rootView.findViewById(R.id.exchange_cashcard);

        String[] items = activity.getResources().getStringArray(R.array.exchange_items);
        // In each row, the first child must be the ToggleButton and the second the TextView, or
        // the casts fail.
        for (int i = 0; i < 6; i++) {

            ((ToggleButton) rows[i].getChildAt(0)).setOnTouchListener(this);
            ((TextView) rows[i].getChildAt(1)).setText(items[i]);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            // RESULT_OK leaves this screen by popping the back stack; any other result keeps it
            // open.
            activity.getFragmentManager().popBackStack();
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        boolean isHandle = false;
        // Masking drops the pointer-index bits, so only the plain action code is compared.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                for (int i = 0; i < 6; i++) {
                    ToggleButton btn = ((ToggleButton) rows[i].getChildAt(0));
                    if (btn.equals(v)) {
                        // For example, tapping row 2 while selectedIndex is 2 resets it to -1 and
                        // unchecks the button. Tapping row 2 while selectedIndex is 4 sets it to
                        // 2, and the loop unchecks row 4.
                        if (selectedIndex != i) {
                            selectedIndex = i;
                            btn.setChecked(true);
                        } else {
                            selectedIndex = -1;
                            btn.setChecked(false);
                        }

                    } else {
                        if (btn.isChecked()) {
                            btn.setChecked(false);
                        }
                    }
                }
                // The down event is consumed here, and this loop sets the checked states. Every
                // other action returns false.
                isHandle = true;
                break;
        }
        return isHandle;
    }

}
