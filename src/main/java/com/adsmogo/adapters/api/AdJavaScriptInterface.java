/*
 * Lets the ad page's JavaScript report whether its picture loaded; the WebView calls these methods
 * off the UI thread, so each reposts the result to the adapter's notifyAdResult there.
 */
package com.adsmogo.adapters.api;

import android.webkit.JavascriptInterface;

class AdJavaScriptInterface {
	private final BaiduAdapter adapter;

	AdJavaScriptInterface(BaiduAdapter adapter) {
		this.adapter = adapter;
	}

	@JavascriptInterface
	public void adsmogoImageOnload() {
		notifyOnUiThread(true);
	}

	@JavascriptInterface
	public void adsmogoImageOnError() {
		notifyOnUiThread(false);
	}

	private void notifyOnUiThread(final boolean isSuccess) {
		adapter.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter.notifyAdResult(isSuccess, adapter.webView);
			}
		});
	}
}
