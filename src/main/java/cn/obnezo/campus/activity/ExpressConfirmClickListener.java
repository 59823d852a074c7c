/*
 * Asks for confirmation before an express order is submitted. Input is checked first, and only
 * valid input brings up an OK/Cancel dialog whose OK button leads to submitOrder.
 */
package cn.obnezo.campus.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import cn.obnezo.campus.R;

class ExpressConfirmClickListener implements View.OnClickListener {

    final ExpressActivity activity;

    ExpressConfirmClickListener (ExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When validateInput returns false, this click does nothing more.
        if (activity.validateInput()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity.context);
            alert.setTitle(R.string.submission_confirmation_title);
            alert.setMessage(R.string.submission_confirmation_message);
            alert.setPositiveButton(activity.getString(R.string.btn_ok), new ConfirmDialogOkListener(this));
            alert.setNegativeButton(R.string.btn_cancel, new ConfirmDialogCancelListener(this));
            Dialog confirmDialog = alert.create();
            // Showing a dialog for an activity that is finishing can fail because its window is
            // going away, so the dialog is skipped in that case.
            if (!activity.isFinishing()) {
                confirmDialog.show();
            }
        }
    }
}
