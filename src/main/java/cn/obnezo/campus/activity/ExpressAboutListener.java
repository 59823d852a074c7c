/*
 * Opens the in-app web page screen on click, passing a title from a string resource and a fixed
 * about-page address as the "TITLE" and "URL" intent extras.
 */
package cn.obnezo.campus.activity;

import android.content.Intent;
import android.view.View;

import cn.obnezo.campus.R;

class ExpressAboutListener implements View.OnClickListener {
	final ExpressActivity activity;
	
	ExpressAboutListener(ExpressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, UrlActivity.class);
		intent.putExtra("TITLE",
				activity.getString(R.string.settings_about_mili_menu_text));
		intent.putExtra("URL",
				"http://app.example/apps/appset/apptext/about.html");
		activity.startActivity(intent);
	}

}
