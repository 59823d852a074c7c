/*
 * Cancel handler for the focus-page confirm dialog; it only dismisses the dialog and never uses
 * the stored parent.
 */
package cn.obnezo.common.view;

import android.content.DialogInterface;

class ThirdDialogDismissListener implements DialogInterface.OnClickListener {
    final ExpressActionClickListener parent;

    ThirdDialogDismissListener(ExpressActionClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
