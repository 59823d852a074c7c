/*
 * Cancel handler for the unhandled-page confirm dialog; it only dismisses the dialog and leaves
 * the row unchanged.
 */
package cn.obnezo.common.view;

import android.content.DialogInterface;

class SecondDialogDismissListener implements DialogInterface.OnClickListener {
    final ExpressActionClickListener parent;

    SecondDialogDismissListener(ExpressActionClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
