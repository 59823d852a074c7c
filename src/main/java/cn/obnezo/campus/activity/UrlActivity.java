/*
 * Shows one web page: onCreate puts the TITLE extra in the title bar, hooks the back button, and
 * loads the URL extra into the WebView after turning JavaScript on.
 */
package cn.obnezo.campus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import cn.obnezo.campus.R;

/**
 * Shows the page at the "URL" extra in a WebView under the "TITLE" extra.
 */
public class UrlActivity extends Activity {
	private static final String TAG = UrlActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_url);

		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("TITLE"));
		findViewById(R.id.back).setOnClickListener(new UrlCloseListener(this));

		WebView webView = (WebView) findViewById(R.id.detail_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// With a WebViewClient set, links inside the page are handled by UrlWebViewClient rather
		// than handed to another app; both clients get this activity.
		webView.setWebViewClient(new UrlWebViewClient(this));
		webView.setWebChromeClient(new UrlChromeClient(this));
		webView.loadUrl(getIntent().getStringExtra("URL"));
	}
}
