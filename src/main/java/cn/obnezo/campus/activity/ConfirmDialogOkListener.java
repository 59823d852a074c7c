/*
 * Runs when the user accepts the submission confirmation dialog, and calls submitOrder on the
 * activity reached through the confirm listener that built the dialog.
 */
package cn.obnezo.campus.activity;

import android.content.DialogInterface;

class ConfirmDialogOkListener implements DialogInterface.OnClickListener {

    final ExpressConfirmClickListener owner;

    ConfirmDialogOkListener (ExpressConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.submitOrder();
    }
}
