/*
 * Finishes the web page screen when its close view is clicked.
 */
package cn.obnezo.campus.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UrlCloseListener implements OnClickListener {

	final UrlActivity activity;
	
	UrlCloseListener(UrlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
