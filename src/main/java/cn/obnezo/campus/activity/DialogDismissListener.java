/*
 * Dialog button handler that closes the dialog whichever button was pressed; the activity
 * reference is kept but not read.
 */
package cn.obnezo.campus.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final SenderApplyActivity activity;

    DialogDismissListener(SenderApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
