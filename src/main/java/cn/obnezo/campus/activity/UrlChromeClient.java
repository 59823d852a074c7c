/*
 * Chrome client for the web page screen whose JavaScript alert hook only defers to the default
 * WebChromeClient handling, so alerts behave as usual.
 */
package cn.obnezo.campus.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class UrlChromeClient extends WebChromeClient {

	final UrlActivity activity;
	UrlChromeClient(UrlActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {

		return super.onJsAlert(view, url, message, result);
	}
}
