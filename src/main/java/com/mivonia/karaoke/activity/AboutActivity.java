/*
 * Shows a bundled HTML page from the app's assets in a WebView inflated from the about layout,
 * loading it once when the screen is created.
 */
package com.mivonia.karaoke.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.mivonia.karaoke.R;

public class AboutActivity extends Activity {
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_about);
		webView = findViewById(R.id.webView);
		webView.loadUrl("file:///android_asset/About.html");
	}
}
