/*
 * Negative-button handler for the cancel-page dialog; it only dismisses the dialog and never reads
 * the parent listener it stores.
 */
package cn.obnezo.common.view;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final ExpressActionClickListener parent;

    DialogDismissListener(ExpressActionClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
