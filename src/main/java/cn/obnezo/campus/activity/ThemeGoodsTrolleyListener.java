/*
 * Opens the shopping trolley screen from the theme goods screen on click; the intent carries no
 * extras.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ThemeGoodsTrolleyListener implements OnClickListener {

	final ThemeGoodsActivity activity;
	
	ThemeGoodsTrolleyListener(ThemeGoodsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, ShoppingTrolleyActivity.class);
		activity.startActivity(intent);
	}

}
