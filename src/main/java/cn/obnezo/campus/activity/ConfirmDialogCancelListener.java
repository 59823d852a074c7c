/*
 * Closes the submission confirmation dialog when the user cancels it, without submitting anything.
 * The owner reference is stored but not read here.
 */
package cn.obnezo.campus.activity;

import android.content.DialogInterface;

class ConfirmDialogCancelListener implements DialogInterface.OnClickListener {

    final ExpressConfirmClickListener owner;

    ConfirmDialogCancelListener (ExpressConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
