/*
 * Negative button of the cancel-order dialog; it closes the dialog and leaves the order's status
 * untouched.
 */
package cn.obnezo.common.view;

import android.content.DialogInterface;

class CancelOrderDismissListener implements DialogInterface.OnClickListener{
	final CancelOrderDialogListener parent;
	CancelOrderDismissListener(CancelOrderDialogListener parent){
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
