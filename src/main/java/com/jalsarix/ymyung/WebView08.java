/*
 * Opens a fixed HTML page from the app's external data folder in a WebView with JavaScript and
 * zoom enabled. The back key steps through the WebView's own history before it leaves the
 * activity.
 */
package com.jalsarix.ymyung;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebView08 extends Activity {

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setContentView(R.layout.web_view);
		browser = (WebView) findViewById(R.id.image);
		browser.loadUrl("file:///mnt/sdcard/Android/data/com.jalsarix.ymyung/w/3.html");
		browser.getSettings().setJavaScriptEnabled(true);
		browser.getSettings().setLoadWithOverviewMode(true);
		browser.getSettings().setUseWideViewPort(true);
		browser.getSettings().setBuiltInZoomControls(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		browser.setWebViewClient(new WebViewClient());
		browser.getSettings().setSupportZoom(true);
		// Pinch zoom stays available; only the on-screen zoom buttons are hidden.
		browser.getSettings().setDisplayZoomControls(false);


	}


	WebView browser;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back press so the activity stays open; once there is no
		// history left, the key falls through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && browser.canGoBack()) {
			browser.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
