/*
 * Positive button of the cancel-order dialog: hands the parent's row position and holder to the
 * adapter's status update with code "-3".
 */
package cn.obnezo.common.view;

import android.content.DialogInterface;

class CancelOrderConfirmListener implements DialogInterface.OnClickListener {
	final CancelOrderDialogListener parent;
	CancelOrderConfirmListener(CancelOrderDialogListener parent){
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.adapter.updateExpressStatus(parent.position, parent.holder, "-3", "", "已撤销");
	}

}
