package cn.obnezo.campus.activity;

import android.view.View;

import cn.obnezo.campus.R;

class ForgotPasswordBackClickListener implements View.OnClickListener {
    final ForgotPasswordActivity activity;

    ForgotPasswordBackClickListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no fragment in the container, back closes the activity; otherwise it undoes the
        // last fragment transaction.
        if (activity.getFragmentManager().findFragmentById(R.id.fragment_container) == null)
            activity.finish();
        else {
            activity.getFragmentManager().popBackStack();
        }
    }
}
