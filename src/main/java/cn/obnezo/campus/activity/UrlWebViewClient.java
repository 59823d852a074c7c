/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into the view, and
 * returning true tells the WebView the load was handled.
 */
package cn.obnezo.campus.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlWebViewClient extends WebViewClient {

	final UrlActivity activity;
	
	UrlWebViewClient(UrlActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
