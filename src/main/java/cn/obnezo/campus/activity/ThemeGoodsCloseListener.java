/*
 * Finishes the theme goods screen when its close view is clicked.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ThemeGoodsCloseListener implements OnClickListener {

	final ThemeGoodsActivity activity;
	
	ThemeGoodsCloseListener(ThemeGoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
