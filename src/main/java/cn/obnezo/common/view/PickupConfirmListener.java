/*
 * Positive button of the pickup dialog: hands the parent's row position and holder to the
 * adapter's status update with code "1" and suffix "|1".
 */
package cn.obnezo.common.view;

import android.content.DialogInterface;

class PickupConfirmListener implements DialogInterface.OnClickListener {
	final PickupDialogListener parent;
	PickupConfirmListener(PickupDialogListener parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)  {
		parent.adapter.updateExpressStatus(parent.position, parent.holder, "1", "|1", "重件已代拿");
	}

}
