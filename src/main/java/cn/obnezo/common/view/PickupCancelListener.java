/*
 * Negative button of the pickup dialog; it closes the dialog without changing the item's status.
 */
package cn.obnezo.common.view;

import android.content.DialogInterface;

class PickupCancelListener implements DialogInterface.OnClickListener {
	final PickupDialogListener parent;
	PickupCancelListener(PickupDialogListener parent){
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
