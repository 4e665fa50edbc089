/*
 * Treats a finished page as a successful ad, and turns every link the ad page follows into an
 * ACTION_VIEW Intent plus a click report.
 */
package com.adsmogo.adapters.api;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {
	private final BaiduAdapter adapter;

	AdWebViewClient(BaiduAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		adapter.notifyAdResult(true, view);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		adapter.reportClick();
		// Returning true stops the WebView from loading the link itself.
		return true;
	}
}
