/*
 * Back button of ForgotPasswordActivity. When the fragment container is empty it finishes the
 * activity. Otherwise it pops one step of the recovery fragments pushed by the next-step
 * listeners.
 */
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
        if (activity.getFragmentManager().findFragmentById(R.id.fragment_container) == null)
            activity.finish();
        else {
            // Popping the first recovery fragment brings the start page and its button back.
            if (activity.getFragmentManager().getBackStackEntryCount() == 1) {
                activity.findViewById(R.id.start_fragment_retrieve_pwd1).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.btn_retrieve_pwd1).setVisibility(View.VISIBLE);
            }
            // popBackStack runs asynchronously, so the views shown above become visible before the
            // fragment is removed.
            activity.getFragmentManager().popBackStack();
        }
    }
}
