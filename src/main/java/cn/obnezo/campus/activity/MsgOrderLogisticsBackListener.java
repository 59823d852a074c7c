/*
 * Closes the logistics screen with result code 2 and no result data when back is clicked.
 */
package cn.obnezo.campus.activity;

import android.view.View;

class MsgOrderLogisticsBackListener implements View.OnClickListener {
	final MsgOrderLogistics logistics;
	
	MsgOrderLogisticsBackListener(MsgOrderLogistics logistics) {
		this.logistics = logistics;
	}
	
	@Override
	public void onClick(View v) {
		logistics.setResult(2, null);
		logistics.finish();
	}
}
