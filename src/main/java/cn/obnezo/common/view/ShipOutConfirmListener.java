/*
 * Positive button of a ship-out dialog: hands the row position and holder from its parent to the
 * adapter's status update with code "2" and suffix "|0".
 */
package cn.obnezo.common.view;

import android.content.DialogInterface;

class ShipOutConfirmListener implements DialogInterface.OnClickListener {
	final ExpressActionClickListener parent;
	ShipOutConfirmListener(ExpressActionClickListener parent){
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.adapter.updateExpressStatus(parent.position, parent.holder, "2", "|0", "成功送出!");
	}

}
