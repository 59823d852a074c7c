/*
 * Dialog button handler that closes the dialog it was clicked in and takes no other action.
 */
package cn.obnezo.common.view;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	
	final ExpressActionClickListener parent;
	CancelClickListener(ExpressActionClickListener parent){
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
